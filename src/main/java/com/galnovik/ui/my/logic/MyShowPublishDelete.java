/*
 * Issues "DeleteAlbumPhoto" for one picture id and user, runs this scene on ThreadPoolUtils and
 * delivers a SimpleItems result to the given callback.
 */
package com.galnovik.ui.my.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.SimpleItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class MyShowPublishDelete extends NomalJsonSceneBase {
	private final String TAG="MyShowPublishDelete";
	public void doScene(OnSceneCallBack callBack,String userid,int id){
		// Callback first, then URL, then execute: the pool receives this object itself, so both
		// are set before it is submitted.
		SetCallBack(callBack);
		targetUrl=UrlFactory.GetUrl("DeleteAlbumPhoto", "userid", userid, "picid", id+"");
		ThreadPoolUtils.execute(this);
		Log.e(TAG, targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new SimpleItems();
	}

}
