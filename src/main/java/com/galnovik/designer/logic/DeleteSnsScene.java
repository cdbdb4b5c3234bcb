/*
 * Sends DeleteSns for a user id and a type and reads the reply as SimpleItems. The callback and
 * URL are set before the scene goes to ThreadPoolUtils.execute.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.SimpleItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class DeleteSnsScene extends NomalJsonSceneBase {
	public static final String TAG = "DeleteSnsScene";

	public void doScene(OnSceneCallBack callback,String uid,String type) {
		SetCallBack(callback);
		// Concatenating with "" sends a null type as the text "null".
		targetUrl = UrlFactory.GetUrl("DeleteSns", "uid",""+uid,"type",""+type);
		ThreadPoolUtils.execute(this);
		System.out.println(targetUrl);
	}

	
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new SimpleItems();
	}
}
