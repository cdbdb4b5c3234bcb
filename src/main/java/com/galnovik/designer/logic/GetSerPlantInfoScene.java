/*
 * Requests the details of one plant by id. doSerPlantInfoScene builds a GetSerPlantInfo URL from
 * pid and hands the scene off, and GetSerPlantInfoItems_new parses the reply.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

/**
 *根据植物id  获取植物详情; 输出植物的信息详情
 */
public class GetSerPlantInfoScene extends NomalJsonSceneBase {

	public static final String TAG = "GetSerPlantInfoScene";

	public void doSerPlantInfoScene(OnSceneCallBack callBack, String pid) {
		SetCallBack(callBack);
		targetUrl = UrlFactory.GetUrl("GetSerPlantInfo",
				"pid", pid);
		
		ThreadPoolUtils.execute(this);
		System.out.println(targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetSerPlantInfoItems_new();
	}
}
