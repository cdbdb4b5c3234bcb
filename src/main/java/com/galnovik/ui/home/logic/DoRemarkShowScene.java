/*
 * Posts a comment on a photo: doScene sets the callback, builds the CommentAlbumPhoto URL from the
 * user id, photo id, message text and ip, then queues this object on the thread pool, and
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

public class DoRemarkShowScene extends NomalJsonSceneBase{
	
	static String TAG = DoRemarkShowScene.class.getSimpleName();
	/**
	 * 
	 * @param mCallBack
	 * @param userid		用户id
	 * @param picid			相片id
	 * @param message		内容
	 * @param ip			留言 Ip地址
	 */
	public void doScene(OnSceneCallBack mCallBack,String userid,int picid,String message,String ip){
		SetCallBack(mCallBack);
    	// The message text goes into the URL as one of the name, value pairs, just like the ids.
    	targetUrl = UrlFactory.GetUrl("CommentAlbumPhoto", "userid",userid,"picid",picid+"","message",message,"ip",ip);
    	ThreadPoolUtils.execute(this);
    	Log.i(TAG, targetUrl);
    }
	
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new SimpleItems();
	}

}
