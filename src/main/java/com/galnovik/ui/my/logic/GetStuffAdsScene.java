/*
 * Requests the adverts for one type id from GetStuffAds on a pooled thread and hands
 * GetStuffAdsItems the reply to parse.
 */
package com.galnovik.ui.my.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

/**
 * 广告接口
 */
public class GetStuffAdsScene extends NomalJsonSceneBase {

	public final String TAG = "GetStuffAdsScene";

	public void doScene(OnSceneCallBack callBack, int type_id) {
		SetCallBack(callBack);
		// The type is sent under the key id and turned into text by concatenation.
		targetUrl = UrlFactory.GetUrl("GetStuffAds", "id", type_id + "");
		ThreadPoolUtils.execute(this);
		Log.e("GetStuffAdsScene", targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetStuffAdsItems();
	}
}
