/*
 * Requests one page of a user's drawings from the GetMyDrawing action on a pooled thread. It hands
 * MyDrawingItems the reply to parse for the registered callback.
 */
package com.galnovik.ui.my.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.MyDrawingItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetPublishDrawingListScene extends NomalJsonSceneBase {

	public static final String TAG = "GetMyDrawingScene";

	public void doScene(OnSceneCallBack callBack, int userid, int pageindex) {

		// The callback and URL are assigned before the object is queued, so both are in place when
		// the pooled work starts.
		SetCallBack(callBack);

		targetUrl = UrlFactory.GetUrl("GetMyDrawing", "userid", "" + userid, "pageindex", "" + pageindex);

		ThreadPoolUtils.execute(this);

		Log.e(TAG, targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		MyDrawingItems items = new MyDrawingItems();
		return items;
	}
}
