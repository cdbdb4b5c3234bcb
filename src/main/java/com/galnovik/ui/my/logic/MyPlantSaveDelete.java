/*
 * Sends a "PlantFavDelete" request for one id and user, runs it on ThreadPoolUtils and reports a
 * SimpleItems result to the supplied callback.
 */
package com.galnovik.ui.my.logic;

import android.util.Log;

import com.galnovik.designer.BtAPP;
import com.galnovik.encrypt.Encrypt;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.SimpleItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class MyPlantSaveDelete extends NomalJsonSceneBase {
	private final String TAG="MyPlantSaveDelete";

	public void doScene(OnSceneCallBack callBack, int id, String userid) {
		// The parameter is overwritten with its Encrypt.getResult form, so the URL and the log
		// line below carry only the encoded userid.
		userid = Encrypt.getResult(BtAPP.key, userid);
		SetCallBack(callBack);
		targetUrl = UrlFactory.GetUrl("PlantFavDelete", "id", id + "", "userid",
				userid);
		ThreadPoolUtils.execute(this);
		Log.e(TAG, targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new SimpleItems();
	}

}
