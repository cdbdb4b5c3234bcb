/*
 * Requests one page of plant marks within a type. doMarkScene sends pageindex and typeid to the
 * GetServicePlantsMark code, and GetServicePlantsMarkItems parses the reply.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.GetServicePlantsMarkItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;
import com.galnovik.tools.Log;

public class GetServicePlantsMarkScene extends NomalJsonSceneBase {

	public static final String TAG = "GetServicePlantsMarkScene";

	public void doMarkScene(OnSceneCallBack callBack, int pageindex,int typeid) {
		SetCallBack(callBack);
		// The Java name pageindex is sent under the parameter name page.
		targetUrl = UrlFactory.GetUrl("GetServicePlantsMark",
				"page", pageindex+"","typeid",typeid+"");
		
		ThreadPoolUtils.execute(this);
		
		Log.e(TAG, targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetServicePlantsMarkItems();
	}
}
