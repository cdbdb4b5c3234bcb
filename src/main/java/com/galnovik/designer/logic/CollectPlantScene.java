/*
 * Sends a CollectPlant request for a plant id on behalf of a user and reads the reply as
 * CollectPlantItems.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.designer.BtAPP;
import com.galnovik.encrypt.Encrypt;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.CollectPlantItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class CollectPlantScene extends NomalJsonSceneBase {
	public static final String TAG = "CollectPlantScene";
	
	public void doScene(OnSceneCallBack callback,int id,int Uid) {
		SetCallBack(callback);
		// Uid is an int, so Uid+"" gives its decimal text, which Encrypt.getResult then takes with
		// BtAPP.key; for example, 42 becomes "42". id is sent as plain text.
		targetUrl = UrlFactory.GetUrl("CollectPlant", "id",""+id,"uid",""+Encrypt.getResult(BtAPP.key,Uid+""));
		ThreadPoolUtils.execute(this);
		Log.i(TAG, targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new CollectPlantItems();
	}

}
