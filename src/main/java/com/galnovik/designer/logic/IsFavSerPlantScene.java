/*
 * Sends a user id and a pid to the IsFavSerPlant interface and reads the answer as
 * IsFavSerPlantItems.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

/**
 * 判断一个用户是否收藏、点赞了键名为pid的服务商
 */
public class IsFavSerPlantScene extends NomalJsonSceneBase {
	public static final String TAG = "IsFavSerPlantScene";
	
	public void doScene(OnSceneCallBack callback, String uid, String pid){
		SetCallBack(callback);
		// GetUrl2 builds the URL here, as in IsAttentionUserScene and IsFavCaseScene. The ids are
		// passed without conversion.
		targetUrl = UrlFactory.GetUrl2("IsFavSerPlant", "uid", uid, "pid" , pid);
		ThreadPoolUtils.execute(this);
		System.out.println(targetUrl);
	}
	
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new IsFavSerPlantItems();
	}
	
}
