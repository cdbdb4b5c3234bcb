/*
 * Records a share of a photo: doScene sets the callback, builds the ShareAlbumPhoto URL from picid
 * and queues this object on the thread pool, and CreateJsonItems returns a SimpleItems holder.
 */
package com.galnovik.ui.home.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.SimpleItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class DoShareShowScene extends NomalJsonSceneBase{
	
	static String TAG = DoShareShowScene.class.getSimpleName();
	/**
	 * 
	 * @param mCallBack
	 * @param picid 相片id
	 */
	public void doScene(OnSceneCallBack mCallBack,int picid){
		SetCallBack(mCallBack);
    	targetUrl = UrlFactory.GetUrl("ShareAlbumPhoto", "picid",picid+"");
    	ThreadPoolUtils.execute(this);
    	Log.i(TAG, targetUrl);
    }
	
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new SimpleItems();
	}

}
