/*
 * Loads one plant's details by id from GetPlantInfoNew into GetPlantInfoItems. doPlantInfoScene
 * records the callback, builds targetUrl with the id as text, submits the scene to ThreadPoolUtils
 * and logs the URL at error level.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.GetPlantInfoItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;
import com.galnovik.tools.Log;

public class GetPlantInfoScene extends NomalJsonSceneBase {
	public static final String TAG = "GetPlantInfoScene";

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetPlantInfoItems();
	}

	public void doPlantInfoScene(OnSceneCallBack mCallBack,int id) {
		this.SetCallBack(mCallBack);
		targetUrl = UrlFactory.GetUrl("GetPlantInfoNew","id",""+id);
		ThreadPoolUtils.execute(this);
		Log.e(TAG, targetUrl);
	}

}
