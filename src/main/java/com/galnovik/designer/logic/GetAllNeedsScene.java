/*
 * Fetches a filtered page of needs through the GetAllNeedsNew action and parses it with
 * GetAllNeedsItems.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.GetAllNeedsItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetAllNeedsScene  extends NomalJsonSceneBase{
	public static final String TAG = "GetAllNeedsScene";
	public GetAllNeedsScene() {
		super();
	}
	/**
	 * type, area and cye are sent as text, with a null becoming "null", and pageIndex goes out as
	 * pageindex. The URL is set before execute and printed both to stdout and to the Android log.
	 */
	public void doNeedScene(OnSceneCallBack callback, String type,String area, String cye, int pageIndex) {
		SetCallBack(callback);
		targetUrl = UrlFactory.GetUrl("GetAllNeedsNew","type",type+"","area",area+"","cye",cye+"","pageindex",pageIndex+"");
		ThreadPoolUtils.execute(this);
		System.out.println(targetUrl);
		Log.e(TAG, targetUrl);

	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetAllNeedsItems();
	}
}
