/*
 * Loads one page of comments on a photo: doScene sets the callback, builds the GetAlbumShowComment
 * URL from picid and pageindex and queues this object on the thread pool, and CreateJsonItems
 * returns a RemarkResultItems holder.
 */
package com.galnovik.ui.home.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.RemarkResultItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class DoGetShowCommentScene extends NomalJsonSceneBase{
	
	static String TAG = DoGetShowCommentScene.class.getSimpleName();

    public void doScene(OnSceneCallBack callback, int picid, int pageindex) {
    	// The callback is stored before the task is queued, so it is set before the pool can start
    	// the task.
    	SetCallBack(callback);
    	targetUrl = UrlFactory.GetUrl("GetAlbumShowComment", "picid", picid+"", "pageindex", pageindex+"");
    	ThreadPoolUtils.execute(this);
    	Log.i(TAG, targetUrl);
    }
	
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new RemarkResultItems();
	}
	

}
