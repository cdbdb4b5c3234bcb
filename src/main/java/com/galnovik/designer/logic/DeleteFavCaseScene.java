/*
 * Sends DeleteFavCase for a uid and an hid through UrlFactory.GetUrl2 and reads the reply as
 * FavSerPlantItems.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class DeleteFavCaseScene extends  NomalJsonSceneBase{
	public static final String TAG = "DeleteFavCaseScene";

	public void doScene(OnSceneCallBack callback,String uid,String hid) {
		SetCallBack(callback);
		// uid and hid are passed without "" concatenation, so null values reach GetUrl2 as null.
		targetUrl = UrlFactory.GetUrl2("DeleteFavCase", "uid",uid,"hid",hid);
		ThreadPoolUtils.execute(this);
		System.out.println(targetUrl);
	}

	
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new FavSerPlantItems();
	}
}
