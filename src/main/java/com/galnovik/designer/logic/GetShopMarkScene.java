/*
 * Requests one page of marks for a shop. doShopMarkScene builds a GetShopMark URL from pageindex
 * and id and hands the scene off, and GetShopMarkItems parses the reply.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.GetShopMarkItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

/**
 | 功能code:GetShopMark
 * 参数：page   id
 * 返回：
 * {"status":1,"info":"获取成功","data":[],"page":0}
 */
public class GetShopMarkScene extends NomalJsonSceneBase {

	public static final String TAG = "GetShopMarkScene";

	public void doShopMarkScene(OnSceneCallBack callBack, int pageindex,int id) {
		SetCallBack(callBack);
		// Both ints become text through concatenation, so pageindex 3 and id 7 are sent as page
		// "3" and id "7".
		targetUrl = UrlFactory.GetUrl("GetShopMark",
				"page", pageindex+"","id",id+"");
		
		ThreadPoolUtils.execute(this);
		
		Log.e(TAG, targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetShopMarkItems();
	}
}
