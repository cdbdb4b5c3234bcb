/*
 * Asks the GetArticleCategoryByParent interface for the categories under one category id and reads
 * the reply as StandardRootItems, the same type GetStandardRootScene uses.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.StandardRootItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetStandardParentScene extends NomalJsonSceneBase {
	static String TAG = "GetStandardParentScene";

	public void doScene(OnSceneCallBack callBack, int category_id) {
		SetCallBack(callBack);
		// The StringBuilder wrapper yields plain decimal text, so category_id 12 is sent under the
		// key category as 12.
		targetUrl = UrlFactory.GetUrl("GetArticleCategoryByParent", "category",
				new StringBuilder(String.valueOf(category_id)).toString());

		ThreadPoolUtils.execute(this);
		Log.i(TAG, targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new StandardRootItems();
	}

}
