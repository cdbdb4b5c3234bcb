/*
 * Fetches the GetCaseHot endpoint with no parameters and parses the reply with
 * GetdrawingByHotItems. The callback and URL are set before ThreadPoolUtils.execute receives the
 * scene, and the log line uses the endpoint name rather than TAG.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.GetdrawingByHotItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetDrawingHot extends NomalJsonSceneBase{
	public static final String TAG="GetDrawingHot";

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetdrawingByHotItems();
	}

	public void doScene(OnSceneCallBack callback) {
		SetCallBack(callback);
		targetUrl = UrlFactory.GetUrl("GetCaseHot");
		ThreadPoolUtils.execute(this);
		Log.e("GetCaseHot", targetUrl);

	}

}
