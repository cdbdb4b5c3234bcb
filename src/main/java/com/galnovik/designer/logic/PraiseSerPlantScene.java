/*
 * Sends a user id and an id under pid to the PraiseSerPlant interface and reads the reply as
 * FavSerPlantItems, as PraiseCaseScene does.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

/*
 *  点赞服务商
 */
public class PraiseSerPlantScene extends NomalJsonSceneBase {

	public static final String TAG = "PraiseSerPlantScene";
	
	public void doScene(OnSceneCallBack callback, String uid, String diaryid){
		SetCallBack(callback);
		// diaryid is sent under the key pid here, whereas PraiseCaseScene sends it as hid.
		targetUrl = UrlFactory.GetUrl("PraiseSerPlant", "uid", uid, "pid" , diaryid);
		ThreadPoolUtils.execute(this);
		System.out.println(targetUrl);
	}
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new FavSerPlantItems();
	}

}
