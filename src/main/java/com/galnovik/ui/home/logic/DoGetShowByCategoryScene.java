/*
 * Loads one page of shows for a category: doScene sets the callback, builds the
 * GetAlbumShowByCategory URL and queues this object on the thread pool, and CreateJsonItems
 * returns a ShowItems holder.
 */
package com.galnovik.ui.home.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.ShowItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class DoGetShowByCategoryScene extends NomalJsonSceneBase{
	private static String TAG = DoGetShowByCategoryScene.class.getSimpleName();

    public void doScene(OnSceneCallBack mCallBack, int categoryid, int page) {
    	SetCallBack(mCallBack);
    	// page is sent unchanged under the name pageindex, so page 2 becomes pageindex "2".
    	targetUrl = UrlFactory.GetUrl("GetAlbumShowByCategory", "categoryid", categoryid+"", "pageindex", page+"");
    	ThreadPoolUtils.execute(this);
    	Log.i(TAG, targetUrl);
    }
	
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new ShowItems();
	}
	

}
