/*
 * Requests a paged mark list for one drawing from GetDrawingMark, parsed with
 * GetServicePlantsMarkItems.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.GetServicePlantsMarkItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetDrawingMarkScene extends NomalJsonSceneBase{
	public static final String TAG = "GetDrawingMarkScene";

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetServicePlantsMarkItems();
	}
	public void doMarkScene(OnSceneCallBack callback,
			String hid, String page) {
		SetCallBack(callback);

		// hid and page are passed as given with no default page, unlike GetCaseDetailScene, which
		// falls back to "1".
		targetUrl = UrlFactory.GetUrl("GetDrawingMark", "hid", hid,
				"page", page );
		ThreadPoolUtils.execute(this);
		System.out.println(targetUrl);
	}

}
