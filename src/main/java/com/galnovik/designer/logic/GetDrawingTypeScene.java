/*
 * Fetches the GetLandscapeClassify endpoint, which takes no parameters, and pairs the reply with
 * GetPlantTypeItems. The callback and URL are set before ThreadPoolUtils.execute receives the
 * scene, and the URL is logged afterwards.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.GetPlantTypeItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetDrawingTypeScene extends NomalJsonSceneBase{
	public static final String TAG="GetDrawingTypeScene";

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetPlantTypeItems();
	}

	public void doScene(OnSceneCallBack callback) {
		SetCallBack(callback);
		targetUrl = UrlFactory.GetUrl("GetLandscapeClassify");
		ThreadPoolUtils.execute(this);
		Log.e(TAG, targetUrl);

	}

}
