/*
 * Sends DeleteFavSerPlant for a uid and a pid through UrlFactory.GetUrl and reads the reply as
 * FavSerPlantItems.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class DeleteFavSerPlantScene extends  NomalJsonSceneBase{
	public static final String TAG = "DeleteFavSerPlantScene";

	public void doScene(OnSceneCallBack callback,String uid,String pid) {
		SetCallBack(callback);
		// Both ids go to GetUrl as given, with no "" prefix, so a null id stays null.
		targetUrl = UrlFactory.GetUrl("DeleteFavSerPlant", "uid",uid,"pid",pid);
		ThreadPoolUtils.execute(this);
		System.out.println(targetUrl);
	}

	
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new FavSerPlantItems();
	}
}
