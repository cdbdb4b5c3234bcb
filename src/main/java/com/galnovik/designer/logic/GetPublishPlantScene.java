/*
 * Requests one page of the plants a user has published. doGetPublishScene stores the callback and
 * builds targetUrl for the GetPublishPlantNew code from userid and pageindex, both set before the
 * scene is passed to ThreadPoolUtils.execute. CreateJsonItems supplies a MyPlantItems parser for
 * the reply.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.MyPlantItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetPublishPlantScene extends NomalJsonSceneBase {

	public static final String TAG = "GetPublishPlantScene";
	
	public void doGetPublishScene(OnSceneCallBack callBack,int userid, int pageindex) {
		SetCallBack(callBack);

		targetUrl = UrlFactory.GetUrl("GetPublishPlantNew",
				"userid", userid+"", "pageindex", pageindex+"");

		ThreadPoolUtils.execute(this);
		
		Log.e(TAG, targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new MyPlantItems();					//返回的json解析
	}
}
