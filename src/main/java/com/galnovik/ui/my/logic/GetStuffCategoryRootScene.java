/*
 * Loads the root stuff categories for a filter from GetStuffCategoryRoot on a pooled thread,
 * parsed into GetStuffCategoryRootItems.
 */
package com.galnovik.ui.my.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetStuffCategoryRootScene extends NomalJsonSceneBase {

	public static final String TAG = "GetStuffCategoryRootScene";

	public void doScene(OnSceneCallBack callBack, String filter) {
		// The callback and URL are set before the object goes to the pool, so both are assigned
		// when it is queued.
		SetCallBack(callBack);
		targetUrl = UrlFactory.GetUrl("GetStuffCategoryRoot", "filter", filter);
		ThreadPoolUtils.execute(this);
		Log.i(TAG, targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		GetStuffCategoryRootItems items = new GetStuffCategoryRootItems();
		return items;
	}
}
