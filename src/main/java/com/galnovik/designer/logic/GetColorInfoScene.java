/*
 * Requests the GetColorInfo endpoint with no parameters and pairs the reply with
 * GetPlantCategoryRootItems. It sets the callback and URL before handing the scene to
 * ThreadPoolUtils.execute, then logs the URL.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.GetPlantCategoryRootItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;
import com.galnovik.tools.Log;

public class GetColorInfoScene extends NomalJsonSceneBase{
	final String TAG="GetColorInfoScene";

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetPlantCategoryRootItems();
	}

	public void doScene(OnSceneCallBack callback) {
		SetCallBack(callback);
		targetUrl = UrlFactory.GetUrl("GetColorInfo");
		ThreadPoolUtils.execute(this);
		Log.e(TAG, targetUrl);

	}

}
