/*
 * Sends DeleteUserAttention for uid and to_uid through UrlFactory.GetUrl2 and reads the reply as
 * FavSerPlantItems, the same reply type AttentionUserScene uses.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class DeleteUserAttentionScene extends  NomalJsonSceneBase{
	public static final String TAG = "DeleteUserAttentionScene";

	public void doScene(OnSceneCallBack callback,String uid,String to_uid) {
		SetCallBack(callback);
		// Both values are passed unchanged, so a null stays null.
		targetUrl = UrlFactory.GetUrl2("DeleteUserAttention", "uid",uid,"to_uid", to_uid);
		ThreadPoolUtils.execute(this);
		System.out.println(targetUrl);
	}

	
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new FavSerPlantItems();
	}
}
