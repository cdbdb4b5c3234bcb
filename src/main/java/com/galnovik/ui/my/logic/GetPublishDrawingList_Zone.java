/*
 * Requests a page of a user's drawings from GetMyDrawing on a pooled thread, with an extra
 * original parameter. It parses the reply into GetDrawing_forzones.
 */
package com.galnovik.ui.my.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetPublishDrawingList_Zone extends NomalJsonSceneBase {

	public static final String TAG = "GetPublishDrawingList_Zone";

	public void doScene(OnSceneCallBack callBack, String userid,int pageindex, String original) {

		SetCallBack(callBack);

		// Concatenating with "" turns a null userid or original into the text "null" instead of
		// failing here.
		targetUrl = UrlFactory.GetUrl("GetMyDrawing", "userid", "" + userid,"original", "" + original, "pageindex", "" + pageindex);

		ThreadPoolUtils.execute(this);

		Log.e(TAG, targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		GetDrawing_forzones items = new GetDrawing_forzones();
		return items;
	}
}
