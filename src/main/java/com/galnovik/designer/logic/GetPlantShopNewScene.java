/*
 * Requests a filtered page of the GetPlantsshoplist endpoint and parses it with
 * GetPlantshopNewlistItems. It shares the endpoint with GetPlantShopScene but adds location,
 * height, punta, trunk and name filters to the query.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.GetPlantshopNewlistItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetPlantShopNewScene extends NomalJsonSceneBase {
	public static final String TAG = "GetPlantShopScene";

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetPlantshopNewlistItems();
	}

	/**
	 * 
	 * @param mCallBack
	 * @param typeid
	 * @param pageIndex
	 * @param location 地区
	 * @param height 高度
	 * @param punta 冠幅
	 * @param trunk  地径
	 * @param name 名称
	 */
	public void doScene(OnSceneCallBack mCallBack, String typeid,
			int pageIndex,String location,String height,String punta,String trunk,String name) {
		this.SetCallBack(mCallBack);
		// Arguments go in name-value pairs, and each value is concatenated with "", so a null
		// filter is sent as the text "null": location null gives the value "null", not an empty
		// one.
		targetUrl = UrlFactory.GetUrl("GetPlantsshoplist", "typeid", ""
				+ typeid, "pageindex", "" + pageIndex,"location",""+location,"height",""+height,"punta",""+punta,"trunk",""+trunk,"name",""+name);
		ThreadPoolUtils.execute(this);
		Log.e(TAG, targetUrl);

	}
}
