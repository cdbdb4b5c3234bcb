/*
 * Queues a system-message request for a user, either without a page (doScene) or for a given page
 * index (doSysScene), and parses the reply with GetSysMessageItems.
 */
package com.galnovik.ui.msg.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetSysMessageScene extends NomalJsonSceneBase {

	public static final String TAG = "GetSysMessageScene";

	public void doScene(OnSceneCallBack callback, int userid) {
		SetCallBack(callback);
		targetUrl = UrlFactory.GetUrl("GetSysMessage", "userid", "" + userid);
		ThreadPoolUtils.execute(this);//在线程池中执行task
		Log.e(TAG, targetUrl);
	}
	
	public void doSysScene(OnSceneCallBack callback, int userid, int Index) {
		SetCallBack(callback);
		// Same endpoint as doScene with an added pageindex parameter; Index goes into the URL as
		// decimal text with no range check.
		targetUrl = UrlFactory.GetUrl("GetSysMessage", "userid", "" + userid,"pageindex","" + Index);
		ThreadPoolUtils.execute(this);//在线程池中执行task
		Log.e(TAG, targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetSysMessageItems();
	}
}
