/*
 * Requests category data for a plant category id. doPlantTypeScene builds a
 * GetServicePlantsCategory URL from pid, passes the scene to ThreadPoolUtils.execute and logs the
 * URL, and GetServicePlantsCategoryItems parses the reply.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.GetServicePlantsCategoryItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;
import com.galnovik.tools.Log;

/**
 *	根据分类  获取分类下的所有父级（包括自己）
 */
public class GetServicePlantsCategory extends NomalJsonSceneBase {

	public static final String TAG = "GetServicePlantsCategory";

	public void doPlantTypeScene(OnSceneCallBack callBack, int pid) {
		SetCallBack(callBack);
		// The int pid becomes text through string concatenation, so 12 is sent as "12".
		targetUrl = UrlFactory.GetUrl("GetServicePlantsCategory",
				"pid", pid+"");
		
		ThreadPoolUtils.execute(this);
		
		Log.e(TAG, targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetServicePlantsCategoryItems();
	}
}
