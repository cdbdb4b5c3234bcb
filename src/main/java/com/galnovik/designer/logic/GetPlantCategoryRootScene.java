/*
 * Fetches the root plant categories from GetPlantCategoryRoot into GetPlantCategoryRootItems, the
 * same item type GetFlorescenceInfoScene uses for another endpoint. doScene stores the callback
 * and URL, submits the scene to ThreadPoolUtils and logs the URL.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.GetPlantCategoryRootItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;
import com.galnovik.tools.Log;

public class GetPlantCategoryRootScene extends NomalJsonSceneBase {
	final String TAG = "GetPlantCategoryRootScene";

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetPlantCategoryRootItems();
	}

	public void doScene(OnSceneCallBack callback) {
		this.SetCallBack(callback);
		targetUrl = UrlFactory.GetUrl("GetPlantCategoryRoot");

		ThreadPoolUtils.execute(this);

		Log.e(TAG, targetUrl);
	}

}
