/*
 * Sends two user ids to the IsAttentionUser interface and reads the answer as
 * IsAttentionUserItems.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

/**
 * 判断一个用户是否关注了键名为to_uid的用户
 */
public class IsAttentionUserScene extends NomalJsonSceneBase {
	public static final String TAG = "IsAttentionUserScene";
	
	public void doScene(OnSceneCallBack callback, String uid, String to_uid){
		SetCallBack(callback);
		// The URL is built with UrlFactory.GetUrl2 instead of the GetUrl most scenes here use. uid
		// and to_uid pass through unchanged.
		targetUrl = UrlFactory.GetUrl2("IsAttentionUser", "uid", uid, "to_uid" , to_uid);
		ThreadPoolUtils.execute(this);
		System.out.println(targetUrl);
	}
	
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new IsAttentionUserItems();
	}
	
}
