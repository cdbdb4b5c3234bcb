/*
 * Queues a request for one page of comments a user received and parses the reply with
 * GetUserCommentItems.
 */
package com.galnovik.ui.msg.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetUserCommentScene extends NomalJsonSceneBase {

	public static final String TAG = "GetUserCommentScene";

	public void doScene(OnSceneCallBack callback, int userid, int pageindex) {
		SetCallBack(callback);
		// Both ints go into the URL as decimal text with no range check.
		targetUrl = UrlFactory.GetUrl("GetUserComment", "userid", "" + userid, "pageindex", "" + pageindex);
		ThreadPoolUtils.execute(this);
		Log.e(TAG, targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetUserCommentItems();
	}
}
