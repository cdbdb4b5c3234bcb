/*
 * Sends a user id and a case id to the PraiseCase interface and reads the reply as
 * FavSerPlantItems.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

/**
 *   作品点赞
 */
public class PraiseCaseScene extends NomalJsonSceneBase {
	
public static final String TAG = "PraiseCaseScene";

	
	public void doScene(OnSceneCallBack callback, String uid, String diaryid){
		SetCallBack(callback);
		// The diaryid argument is sent under the key hid, and both values pass through unchanged.
		targetUrl = UrlFactory.GetUrl("PraiseCase", "uid", uid, "hid" , diaryid);
		ThreadPoolUtils.execute(this);
		System.out.println(targetUrl);
	}
	
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new FavSerPlantItems();
	}

}
