/*
 * Marks a photo as a favourite for a user: doScene sets the callback, builds the
 * FavoriteAlbumPhoto URL from picid and userid and queues this object on the thread pool, and
 * CreateJsonItems returns a SimpleItems holder.
 */
package com.galnovik.ui.home.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.SimpleItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class DoLikeShowScene extends NomalJsonSceneBase{
	
	static String TAG = DoLikeShowScene.class.getSimpleName();
	/**
	 * 
	 * @param mCallBack
	 * @param picid 相片id
	 * @param userid 用户id
	 */
	public void doScene(OnSceneCallBack mCallBack,int picid,String userid){
		SetCallBack(mCallBack);
    	// picid is an int and is concatenated into text, while userid is passed as is.
    	targetUrl = UrlFactory.GetUrl("FavoriteAlbumPhoto", "picid",picid+"","userid",userid);
    	ThreadPoolUtils.execute(this);
    	Log.i(TAG, targetUrl);
    }
	
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new SimpleItems();
	}

}
