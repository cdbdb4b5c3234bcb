/*
 * Requests a user's paged favourite service plants from GetFavSerPlant and pairs the reply with
 * GetServicePlantsItems.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.GetServicePlantsItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetFavSerPlantScene extends NomalJsonSceneBase{

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetServicePlantsItems();
	}

	public void doScene(OnSceneCallBack callback, String uid, String page) {
		SetCallBack(callback);
		// page is not defaulted here, unlike GetCaseDetailScene; uid and page pass unchanged.
		targetUrl = UrlFactory.GetUrl("GetFavSerPlant",
				"uid", uid, "page",
				page); // page
		ThreadPoolUtils.execute(this);
		System.out.println(targetUrl);
	}
}
