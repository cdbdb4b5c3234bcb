package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

/**
 * 根据植物id获取相关评论，并进行分页设计
 */
public class GetSerPlantCommentScene extends NomalJsonSceneBase {

	public static final String TAG = "GetSerPlantCommentScene";

	/**
	 * pid and page are strings sent as given. Unlike GetSelectPushScene, no default page is filled
	 * in here.
	 */
	public void doMarkScene(OnSceneCallBack callBack, String pid,String page) {
		SetCallBack(callBack);
		targetUrl = UrlFactory.GetUrl("GetSerPlantComment", 
				"pid", pid,"page",page);
		ThreadPoolUtils.execute(this);
		System.out.println(targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetSerPlantCommentItems();
	}
}
