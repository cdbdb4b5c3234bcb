/*
 * Requests the album categories under one parent: doScene sets the callback, builds the
 * GetAlbumCategory URL and queues this object on the thread pool, and CreateJsonItems returns an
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

public class DoGetAlbumCategoryScene extends NomalJsonSceneBase{
	private static String TAG = DoGetAlbumCategoryScene.class.getSimpleName();
	/**
     * 获取相册分类
     */
    public void doScene(OnSceneCallBack mCallBack,int parentid) {
    	SetCallBack(mCallBack);
    	// The int id is turned into text by concatenation, so a parentid of 5 is sent as "5".
    	targetUrl = UrlFactory.GetUrl("GetAlbumCategory", "parentid",parentid+"");
    	ThreadPoolUtils.execute(this);
    	Log.i(TAG, targetUrl);
    }
    
	
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new AlbumCategoryItems();
	}
	

}
