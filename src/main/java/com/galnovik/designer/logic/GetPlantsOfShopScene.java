/*
 * Requests one page of a shop's plants by uid from GetPlantsOfShopNew, parsing with
 * GetPlantshopNewlistItems like GetPlantShopNewScene. doPlantsOfShopScene sets the callback and
 * URL, submits the scene to ThreadPoolUtils and logs the URL.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.GetPlantshopNewlistItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetPlantsOfShopScene extends NomalJsonSceneBase{
	
	public static final String TAG="GetPlantsOfShopSceneNew";
	
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetPlantshopNewlistItems();
	}

	public void doPlantsOfShopScene(OnSceneCallBack mCallBack, int page, int uid) {
		this.SetCallBack(mCallBack);
		targetUrl = UrlFactory.GetUrl("GetPlantsOfShopNew","page",""+page,"uid",""+uid);
		ThreadPoolUtils.execute(this);
		Log.e(TAG, targetUrl);
		}
}
