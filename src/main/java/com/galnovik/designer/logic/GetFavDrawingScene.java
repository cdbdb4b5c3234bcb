/*
 * Requests a user's paged favourite drawings from GetFavDrawing. It reuses GetCaseDetailItems, so
 * the reply is read from its case array into GetCaseDetailItem objects.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

//获取收藏大图
public class GetFavDrawingScene extends NomalJsonSceneBase{

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetCaseDetailItems();
	}

	public void doScene(OnSceneCallBack callback, String uid, String page) {
		SetCallBack(callback);
		// uid and page go out as given, with no default page.
		targetUrl = UrlFactory.GetUrl("GetFavDrawing",
				"uid", uid, "page",
				page); // page
		ThreadPoolUtils.execute(this);
		System.out.println(targetUrl);
	}
}
