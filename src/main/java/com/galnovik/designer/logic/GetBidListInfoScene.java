/*
 * Fetches a page of bids filtered by address and status through GetBidListInfo and parses it with
 * GetBidListInfoItems.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.GetBidListInfoItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetBidListInfoScene   extends NomalJsonSceneBase{
	public static final String TAG = "GetBidListInfoScene";
	public GetBidListInfoScene() {
		super();
	}
	/**
	 * address and status are Strings, so a null one is sent as "null" via +"". page is an int
	 * turned into text, and all three are set before execute.
	 */
	public void doNeedScene(OnSceneCallBack callback, String address,String status, int page) {
		SetCallBack(callback);
		
		targetUrl = UrlFactory.GetUrl("GetBidListInfo","address",address+"","status",status+"","page",page+"");
		ThreadPoolUtils.execute(this);
		Log.e(TAG, targetUrl);
	}
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetBidListInfoItems();
	}
}
