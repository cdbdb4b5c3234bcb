/*
 * Fetches plant types from the GetPlantType endpoint and parses them with
 * GetPlantCateShopRootItems; GetPlantTypeScene calls the same endpoint but parses into
 * GetPlantTypeItems. doScene sets callback and URL before submitting the scene to ThreadPoolUtils.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.GetPlantCateShopRootItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;
import com.galnovik.tools.Log;

public class GetPlantCateShopRootScene extends NomalJsonSceneBase {
	final String TAG = "GetPlantCateShopRootScene";

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetPlantCateShopRootItems();
	}

	public void doScene(OnSceneCallBack callback) {
		this.SetCallBack(callback);
		targetUrl = UrlFactory.GetUrl("GetPlantType");

		ThreadPoolUtils.execute(this);

		Log.e(TAG, targetUrl);
	}

}
