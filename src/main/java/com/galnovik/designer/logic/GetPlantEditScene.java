/*
 * Loads one plant's editable details by id from GetEditPlantInfoNew into GetPlantEditItems.
 * doScene stores the callback, builds the URL with the id converted to text, hands the scene to
 * ThreadPoolUtils and logs the URL.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.GetPlantEditItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;
import com.galnovik.tools.Log;

public class GetPlantEditScene extends NomalJsonSceneBase {
	final String TAG = "GetPlantEditScene";

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetPlantEditItems();
	}

	public void doScene(OnSceneCallBack mCallBack, int id) {
		this.SetCallBack(mCallBack);
		targetUrl = UrlFactory.GetUrl("GetEditPlantInfoNew", "id", "" + id);
		ThreadPoolUtils.execute(this);

		Log.e(TAG, targetUrl);
	}
}
