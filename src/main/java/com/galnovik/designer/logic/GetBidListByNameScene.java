/*
 * Searches bids by title, one page at a time, through GetBidListByName. The reply is parsed with
 * GetBidListInfoItems, the same parser GetBidListInfoScene uses.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.GetBidListInfoItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

/**
 * 通过名称请求招标项目列表
 * */
public class GetBidListByNameScene  extends NomalJsonSceneBase{
	public static final String TAG = "GetBidListByNameScene";
	public GetBidListByNameScene() {
		super();
	}
	public void doNeedScene(OnSceneCallBack callback, String title,int page) {
		SetCallBack(callback);
		
		// title and page become text parameters, so page 2 is sent as "2". The URL is set before
		// execute queues the scene.
		targetUrl = UrlFactory.GetUrl("GetBidListByName","title",title+"","page",page+"");
		ThreadPoolUtils.execute(this);
		Log.e(TAG, targetUrl);
	}
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetBidListInfoItems();
	}

}
