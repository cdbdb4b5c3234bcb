/*
 * Fetches one page of a user's published album photos from GetMyPublishAlbumPhoto on a pooled
 * thread, with MyShowItems parsing the reply.
 */
package com.galnovik.ui.my.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.MyShowItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetPublishShowListScene extends NomalJsonSceneBase {

	public static String TAG = "GetPublishShowList";

	public void doScene(OnSceneCallBack callBack, String userid, int pageindex) {

		SetCallBack(callBack);

		// userid is passed as given, without "" + conversion, so a null reaches UrlFactory as null
		// rather than as text.
		targetUrl = UrlFactory.GetUrl("GetMyPublishAlbumPhoto", "userid", userid, "pageindex", pageindex + "");

		ThreadPoolUtils.execute(this);
		Log.i(TAG, targetUrl);

	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		MyShowItems items = new MyShowItems();
		return items;
	}
}
