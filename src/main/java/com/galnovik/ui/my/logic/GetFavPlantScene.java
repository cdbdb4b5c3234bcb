/*
 * Requests one page of GetFavPlant for a user and parses the reply with MyPlantItems.
 */
package com.galnovik.ui.my.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.MyPlantItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

//网络请求GetFavPlant时传递的参数
public class GetFavPlantScene extends NomalJsonSceneBase {
	/**
	 * Static and not final, so other code may reassign this log tag.
	 */
	public static String TAG = "GetFavPlantScene";

	@Override
	protected BaseJsonItem CreateJsonItems() {

		return new MyPlantItems();
	}

	public void doScene(OnSceneCallBack iCallBack, int userid,
                        int pageindex) {

		SetCallBack(iCallBack);

		// userid and pageindex go out as decimal text; pageindex is passed as given, with no range
		// check here.
		targetUrl = UrlFactory.GetUrl("GetFavPlant", "userid",userid+"","pageindex",pageindex+"");
		ThreadPoolUtils.execute(this);

		Log.i(TAG, targetUrl);
	}

}
