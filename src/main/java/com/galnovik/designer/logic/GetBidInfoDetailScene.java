/*
 * Fetches the detail of one bid through GetBidInfo and parses it with GetBidDetailItems.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.GetBidDetailItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

/***
 * 请求招标详情
 */
public class GetBidInfoDetailScene extends NomalJsonSceneBase{
	public static final String TAG = "GetBidInfoDetailScene";
	public GetBidInfoDetailScene() {
		super();
	}
	public void doScene(OnSceneCallBack callback,String id) {
		SetCallBack(callback);
		// The method's id argument is sent under the name bid_id. A null id becomes the text
		// "null" through +"".
		targetUrl = UrlFactory.GetUrl("GetBidInfo","bid_id",id+"");
		ThreadPoolUtils.execute(this);
		Log.e(TAG, targetUrl);
	}
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetBidDetailItems();
	}
	
}
