/*
 * Sends a follow request off the calling thread: doScene stores the callback, builds the
 * FollowMember URL from the follower and followed user ids and names, and submits this object to
 * the shared thread pool, while CreateJsonItems supplies a SimpleItems holder.
 */
package com.galnovik.ui.home.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.SimpleItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class DoCareShowScene extends NomalJsonSceneBase{
	
	static String TAG = DoCareShowScene.class.getSimpleName();
	/**
	 * 
	 * @param mCallBack
	 * @param userid 关注userid
	 * @param username 关注用户名
	 * @param followuserid 被关注的userid
	 * @param followusername 被关注用户名
	 */
	public void doScene(OnSceneCallBack mCallBack,String userid,String username,String followuserid,String followusername){
		SetCallBack(mCallBack);
    	// Arguments after the method name go in name, value pairs, and the callback and URL are
    	// set before the pool is given the task.
    	targetUrl = UrlFactory.GetUrl("FollowMember", "userid",userid,"username",username,"followuserid",followuserid,"followusername",followusername);
    	ThreadPoolUtils.execute(this);
    	Log.i(TAG, targetUrl);
    }
	
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new SimpleItems();
	}

}
