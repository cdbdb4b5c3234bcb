/*
 * Sends a FavSerPlant request for a user id and a pid. The reply is parsed with FavSerPlantItems,
 * the same parser FavCaseScene uses.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class FavSerPlantScene extends NomalJsonSceneBase{
	public static final String TAG = "FavSerPlantScene";
	public FavSerPlantScene() {
		super();
	}
	public void doScene(OnSceneCallBack callback,String uid,String pid) {
		// The callback must be set before execute hands the scene to the pool.
		SetCallBack(callback);
		targetUrl = UrlFactory.GetUrl("FavSerPlant", "uid", uid, "pid", pid);
		ThreadPoolUtils.execute(this);
		System.out.println(targetUrl);
	}
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new FavSerPlantItems();
	}
}
