/*
 * Fetches case industries and styles through GetCaseCategory, with no parameters, and parses them
 * with GetCaseCategoryItems into two lists.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

/**
 * 案例的行业与风格场景
 * */
public class GetCaseCategoryScene  extends NomalJsonSceneBase{
	public GetCaseCategoryScene() {
		super();
	}
	public void doScene(OnSceneCallBack callback) {
		SetCallBack(callback);
		// The callback and URL are set before execute queues the scene.
		targetUrl = UrlFactory.GetUrl("GetCaseCategory");
		ThreadPoolUtils.execute(this);
		System.out.println(targetUrl);

	}
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetCaseCategoryItems();
	}
}
