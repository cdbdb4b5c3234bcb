/*
 * Requests one page of plants of a type from GetPlantsshoplist, passing only typeid and pageindex,
 * and parses it with GetPlantshopRootListItems. doScene stores the callback and URL, submits the
 * scene to ThreadPoolUtils and logs the URL.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.GetPlantshopRootListItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetPlantShopScene extends NomalJsonSceneBase {

	public static final String TAG = "GetPlantShopScene";

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetPlantshopRootListItems();

	}

	public void doScene(OnSceneCallBack mCallBack, String typeid,
			int pageIndex) {
		this.SetCallBack(mCallBack);
		targetUrl = UrlFactory.GetUrl("GetPlantsshoplist", "typeid", ""
				+ typeid, "pageindex", "" + pageIndex);
		ThreadPoolUtils.execute(this);
		Log.i(TAG, targetUrl);

	}

}
