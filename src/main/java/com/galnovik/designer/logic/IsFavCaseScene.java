/*
 * Sends a user id and a case id hid to the IsFavCase interface and reads the answer as
 * IsFavCaseItems.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

/**
 * 判断一个用户是否收藏、点赞了键名为hid的作品
 */
public class IsFavCaseScene extends NomalJsonSceneBase {
	public static final String TAG = "IsFavCaseScene";
	
	public void doScene(OnSceneCallBack callback, String uid, String hid){
		SetCallBack(callback);
		// Uses UrlFactory.GetUrl2, as IsAttentionUserScene does. Both ids pass through unchanged,
		// including when null.
		targetUrl = UrlFactory.GetUrl2("IsFavCase", "uid", uid, "hid" , hid);
		ThreadPoolUtils.execute(this);
		System.out.println(targetUrl);
	}
	
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new IsFavCaseItems();
	}
	
}
