/*
 * Requests shop information for a user. doShopInfoScene turns uid into text for a GetShopInfo URL,
 * passes the scene to ThreadPoolUtils.execute and logs the URL, and GetShopInfoItems parses the
 * reply.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.GetShopInfoItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

/**
 | 功能code:GetShopInfo
 * 参数：uid
 */
public class GetShopInfoScene extends NomalJsonSceneBase {

	public static final String TAG = "GetShopInfoScene";

	public void doShopInfoScene(OnSceneCallBack callBack, int uid) {
		SetCallBack(callBack);
		targetUrl = UrlFactory.GetUrl("GetShopInfo",
				"uid", uid+"");
		
		ThreadPoolUtils.execute(this);
		
		Log.e(TAG, targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetShopInfoItems();
	}
}
