/*
 * Sends a FavCase request for a user id and an hid. The reply is parsed with FavSerPlantItems, so
 * success means a status of 1.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

/**
 * 收藏
 * */
public class FavCaseScene extends NomalJsonSceneBase{
	public static final String TAG = "FavCaseScene";
	public FavCaseScene() {
		super();
	}
	public void doScene(OnSceneCallBack callback,String uid,String hid) {
		SetCallBack(callback);
		// The URL is set before execute so the pooled run sees this request.
		targetUrl = UrlFactory.GetUrl("FavCase", "uid", uid, "hid", hid);
		ThreadPoolUtils.execute(this);
		System.out.println(targetUrl);
	}
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new FavSerPlantItems();
	}
}
