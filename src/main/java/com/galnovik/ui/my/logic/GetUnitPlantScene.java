/*
 * Loads the plant unit list from the GetUnitPlant action, which takes no parameters, on a pooled
 * thread and parses it with GetUnitItems.
 */
package com.galnovik.ui.my.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

/**
 * 发布画（通用的/植物）
 * 
 */
public class GetUnitPlantScene extends NomalJsonSceneBase {

	public static final String TAG = "GetUnitPlantScene";

	public void doScene(OnSceneCallBack callBack) {
		// The callback must be registered before the task is queued.
		SetCallBack(callBack);
		targetUrl = UrlFactory.GetUrl("GetUnitPlant");
		ThreadPoolUtils.execute(this);
		Log.i(TAG, targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		GetUnitItems items = new GetUnitItems();
		return items;
	}
}
