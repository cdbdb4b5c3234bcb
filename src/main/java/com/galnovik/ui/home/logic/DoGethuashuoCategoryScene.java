/*
 * Requests the GetLandPublishClassify listing: doScene sets the callback, builds the URL from
 * modelid and caseid and queues this object on the thread pool, and CreateJsonItems returns an
 * AlbumCategoryItems holder.
 */
package com.galnovik.ui.home.logic;

import android.util.Log;

import com.galnovik.model.AlbumCategoryItems;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class DoGethuashuoCategoryScene extends NomalJsonSceneBase{
	private static String TAG = "GetLandPublishClassifyScene";

	/**
     * GetLandPublishClassify
     */
    public void doScene(OnSceneCallBack mCallBack,String modelid,String caseid) {
    	SetCallBack(mCallBack);
    	// Both ids arrive as strings and go into the URL as given, with no number conversion.
    	targetUrl = UrlFactory.GetUrl("GetLandPublishClassify", "modelid",modelid,"caseid",caseid);
    	ThreadPoolUtils.execute(this);
    	Log.i(TAG, targetUrl);
    }

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new AlbumCategoryItems();
	}
	

}
