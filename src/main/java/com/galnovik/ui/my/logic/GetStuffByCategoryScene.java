/*
 * Searches stuff by parent type, type, area and page through GetStuffByCategory on a pooled
 * thread, parsed by GetStuffByCategoryItems.
 */
package com.galnovik.ui.my.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetStuffByCategoryScene extends NomalJsonSceneBase {

	public static final String TAG = "GetStuffByCategory";

	public void doScene(OnSceneCallBack callBack, int ptypeid, int typeid,
			String area, int page) {

		SetCallBack(callBack);

		// Each value is concatenated with "", so ints become digits and a null area becomes
		// "null". For example, ptypeid 3, typeid 7 and page 1 yield "3", "7" and "1".
		targetUrl = UrlFactory.GetUrl("GetStuffByCategory", "ptypeid", ptypeid
				+ "", "typeid", typeid + "", "area", area + "", "page", page
				+ "");

		ThreadPoolUtils.execute(this);

		Log.e(TAG, targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		GetStuffByCategoryItems items = new GetStuffByCategoryItems();
		return items;
	}
}
