/*
 * Fetches the plant type list from GetPlantType into GetPlantTypeItems. doScene sets the callback
 * and the parameterless URL, queues the scene on ThreadPoolUtils, and then logs the URL at info
 * level.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.GetPlantTypeItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetPlantTypeScene extends NomalJsonSceneBase{

	public static final String TAG = "GetPlantTypeScene";

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetPlantTypeItems();
	}


	public void doScene(OnSceneCallBack mCallBack) {
		this.SetCallBack(mCallBack);
		targetUrl = UrlFactory.GetUrl("GetPlantType");

		ThreadPoolUtils.execute(this);

		Log.i(TAG, targetUrl);
	}


}
