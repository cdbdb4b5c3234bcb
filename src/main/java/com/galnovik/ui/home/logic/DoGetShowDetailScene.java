/*
 * Fetches the details of one photo: doScene sets the callback, builds the GetAlbumShowInfo URL
 * from picid and queues this object on the thread pool, and CreateJsonItems returns a
 * ShowDetailItems holder.
 */
package com.galnovik.ui.home.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.ShowDetailItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class DoGetShowDetailScene extends NomalJsonSceneBase{
	private static String TAG = DoGetShowDetailScene.class.getSimpleName();

    public void doScene(OnSceneCallBack mCallBack, int picid) {
    	SetCallBack(mCallBack);
    	targetUrl = UrlFactory.GetUrl("GetAlbumShowInfo", "picid", picid+"");
    	ThreadPoolUtils.execute(this);
    	// The URL is logged only after the task has been queued.
    	Log.i(TAG, targetUrl);
    }
	
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new ShowDetailItems();
	}
	

}
