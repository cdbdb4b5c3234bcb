/*
 * Asks the GetArticleRootCategory interface for the categories of one type key, sent as typeid,
 * and reads the reply as StandardRootItems.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.StandardRootItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetStandardRootScene extends NomalJsonSceneBase {
	static String TAG = "GetStandardRootScene";

	public void doScene(OnSceneCallBack callBack, String key) {
		SetCallBack(callBack);
		// Concatenating with an empty string turns a null key into the text null instead of
		// passing null on.
		targetUrl = UrlFactory.GetUrl("GetArticleRootCategory", "typeid", ""
				+ key);

		ThreadPoolUtils.execute(this);
		Log.i(TAG, targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new StandardRootItems();
	}

}
