/*
 * Requests the message-count endpoint for one user on the thread pool and pairs the reply with
 * GetMsgNumberItems for parsing.
 */
package com.galnovik.ui.msg.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetMsgNumberScene extends NomalJsonSceneBase {

	public static final String TAG = "GetMsgNumberScene";

	public void doScene(OnSceneCallBack callback, int userid) {
		// 获取调用类的CallBack
		SetCallBack(callback);
		// UrlFactory返回要访问的URL
		targetUrl = UrlFactory.GetUrl("GetMsgNumber", "userid", "" + userid);
		// The callback and URL are set before queuing because the task may start on another thread
		// as soon as it is handed to the pool.
		ThreadPoolUtils.execute(this);//在线程池中执行task
		Log.i(TAG, targetUrl);//在控制台上查看URL
	}

	//Override CreateJsonItems()方法，返回正确的ItmeS
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetMsgNumberItems();
	}
}
