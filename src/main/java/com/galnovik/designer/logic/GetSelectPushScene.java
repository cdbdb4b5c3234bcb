/*
 * Requests one page of GetSelectPush entries and parses the reply with GetSelectPushItems.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

/**	设计师端的（花大家）获取用户分享（发布）的方案（花样儿），以及花园 code: GetSelectPush
 *参数：page
 */
public class GetSelectPushScene extends NomalJsonSceneBase {

	public static final String TAG = "GetSelectPush";
	
	public void doScene(OnSceneCallBack callBack,String page) {
		SetCallBack(callBack);
		
		// A null or empty page falls back to "1", so doScene(cb, null) asks for the first page;
		// any other string is passed through unchecked.
		if(null==page||page.equals(""))
		{
			page="1";
		}
		targetUrl = UrlFactory.GetUrl("GetSelectPush",
				"page", page);
		
		
		ThreadPoolUtils.execute(this);
		
		System.out.println(targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetSelectPushItems();
	}
}
