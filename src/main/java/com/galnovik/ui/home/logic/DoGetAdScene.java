/*
 * Fetches the ads list: doScene sets the callback and the GetAds URL, which takes no parameters,
 * then queues this object on the thread pool, and CreateJsonItems returns a HomeAdItems holder.
 */
package com.galnovik.ui.home.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.HomeAdItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class DoGetAdScene extends NomalJsonSceneBase{
	static String TAG = DoGetAdScene.class.getSimpleName();

    /**
     * GetAds
     */
    public void doScene(OnSceneCallBack mCallBack) {
    	SetCallBack(mCallBack);
    	targetUrl = UrlFactory.GetUrl("GetAds");
    	ThreadPoolUtils.execute(this);
    	// Logged at error level, after the task is queued, on the caller's thread.
    	Log.e(TAG, targetUrl);
    }

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new HomeAdItems();
	}

	

}
