/*
 * Calls the GetStuffCategoryByParentId interface with a numeric parent id and a filter string, and
 * reads the reply as GetStuffCategoryByParentIdItems.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.GetStuffCategoryByParentIdItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetStuffCategoryByParentIdScene extends NomalJsonSceneBase {

	public static String TAG = "GetStuffCategoryByParentIdScene";

	public void doScene(OnSceneCallBack callBack, int key, String filter) {
		SetCallBack(callBack);
		// key is sent as decimal text under parentid, so 7 becomes 7. filter goes through
		// unchanged, including when it is null.
		targetUrl = UrlFactory.GetUrl("GetStuffCategoryByParentId", "parentid",
				key + "", "filter", filter);

		ThreadPoolUtils.execute(this);
		Log.e(TAG, targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetStuffCategoryByParentIdItems();
	}
}
