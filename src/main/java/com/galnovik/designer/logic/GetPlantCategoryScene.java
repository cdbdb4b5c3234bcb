/*
 * Requests the GetPlantCategory endpoint and parses it with GetPlantCategoryItems into the
 * florescence, color and type lists. doServiceScene sets the callback and URL, queues the scene on
 * ThreadPoolUtils and prints the URL.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetPlantCategoryScene extends NomalJsonSceneBase{
	public static final String TAG = "GetPlantCategoryScene";

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetPlantCategoryItems();
	}


	public void doServiceScene(OnSceneCallBack mCallBack) {
		this.SetCallBack(mCallBack);
		targetUrl = UrlFactory.GetUrl("GetPlantCategory");

		ThreadPoolUtils.execute(this);
		System.out.println(targetUrl);
	}
}
