/*
 * Searches service plants. doServiceScene passes action, id, k and page to the GetServicePlants
 * code and hands the scene off, and GetServicePlantsItems parses the results.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.GetServicePlantsItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

/**
 | 功能code:
 * code:GetServicePlants   用来从落地页搜索植物（花样儿设计中）
 * 参数：action：（serch----类型）   id（自编号）  k（搜索名称）  page  
 *  doServiceScene    通过服务筛选植物，还有id  分类筛选    以及k值搜素
 */
public class GetServicePlantsScene extends NomalJsonSceneBase {

	public static final String TAG = "GetServicePlantsScene";

	public void doServiceScene(OnSceneCallBack callBack,String action,String id,String k,String pageNum) {
		SetCallBack(callBack);
		// All four values are passed through as given. pageNum is already a String, so appending
		// "" leaves it unchanged, except that a null becomes the text "null".
		targetUrl = UrlFactory.GetUrl("GetServicePlants",
				"action", action,"id",id,"k",k,"page",pageNum+"");		//fieldname,value,...  
		
		ThreadPoolUtils.execute(this);

		System.out.println(targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetServicePlantsItems();					//返回的json解析
	}
}
