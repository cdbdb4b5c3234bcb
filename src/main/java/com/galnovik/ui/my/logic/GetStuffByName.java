/*
 * Searches stuff by name through GetStuffByName on a pooled thread and reuses
 * GetStuffByCategoryItems. The reply must therefore have the same entry shape as the category
 * search.
 */
package com.galnovik.ui.my.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

/**
 * 按名称查询
 */
public class GetStuffByName extends NomalJsonSceneBase {

	public static final String TAG = "GetStuffByName";

	public void doScene(OnSceneCallBack callBack, String name, int page) {

		SetCallBack(callBack);
		// Only page is converted to text here, and name is passed as given.
		targetUrl = UrlFactory.GetUrl("GetStuffByName", "name", name, "page",
				page + "");

		ThreadPoolUtils.execute(this);

		Log.i(TAG, targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		GetStuffByCategoryItems items = new GetStuffByCategoryItems();
		return items;
	}
}
