/*
 * Requests "DeleteDrawing" for one picture id on behalf of a user, runs this scene on
 * ThreadPoolUtils and reports a SimpleItems result to the caller's OnSceneCallBack.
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

public class MyDrawingPublishDelete extends NomalJsonSceneBase {
	private final String TAG="MyDrawingPublishDelete";
	public void doScene(OnSceneCallBack callBack,String userid,int id){
		// The callback and targetUrl are set before execute hands this object to the pool, so both
		// are in place when it runs.
		SetCallBack(callBack);
		targetUrl=UrlFactory.GetUrl("DeleteDrawing", "userid", Encrypt.getResult(BtAPP.key, userid), "picid", id+"");
		ThreadPoolUtils.execute(this);
		Log.e(TAG, targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new SimpleItems();
	}

}
