/*
 * Requests GethuakillCategory entries under a parent id: doScene sets the callback, builds the URL
 * and queues this object on the thread pool, and CreateJsonItems returns the same
 * AlbumCategoryItems holder the album category request uses.
 */
package com.galnovik.ui.home.logic;

import android.util.Log;

import com.galnovik.model.AlbumCategoryItems;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class DoGethuakillCategoryScene extends NomalJsonSceneBase{
	private static String TAG = "DoGethuashuoCategoryScene";

    public void doScene(OnSceneCallBack mCallBack,int parentid) {
    	SetCallBack(mCallBack);
    	// parentid is concatenated into decimal text before it goes into the URL.
    	targetUrl = UrlFactory.GetUrl("GethuakillCategory", "parentid",parentid+"");
    	ThreadPoolUtils.execute(this);
    	Log.i(TAG, targetUrl);
    }
	
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new AlbumCategoryItems();
	}
	

}
