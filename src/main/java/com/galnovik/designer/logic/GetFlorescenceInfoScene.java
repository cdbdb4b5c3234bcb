/*
 * Fetches florescence data from the parameterless GetFlorescenceInfo endpoint and parses it into
 * GetPlantCategoryRootItems. doScene sets the callback and targetUrl first, then submits the scene
 * to ThreadPoolUtils and logs the URL at error level.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.GetPlantCategoryRootItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;
import com.galnovik.tools.Log;

public class GetFlorescenceInfoScene extends NomalJsonSceneBase {
	final String TAG = "GetFlorescenceInfoScene";

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetPlantCategoryRootItems();
	}

	public void doScene(OnSceneCallBack callback) {
		this.SetCallBack(callback);
		targetUrl = UrlFactory.GetUrl("GetFlorescenceInfo");

		ThreadPoolUtils.execute(this);

		Log.e(TAG, targetUrl);
	}

}
