/*
 * Queues a request that marks the given bbs messages as read for a user, pairing the plain status
 * reply with SimpleItems.
 */
package com.galnovik.ui.msg.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.SimpleItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class SetBbsMsgReadScene extends NomalJsonSceneBase {

	public static final String TAG = "SetBbsMsgReadScene";

	public void doScene(OnSceneCallBack callback, int userid,String msgids) {
		SetCallBack(callback);
		// msgids goes in unchanged as one string; a null value becomes the text "null".
		targetUrl = UrlFactory.GetUrl("SetBbsMsgRead", "userid", "" + userid,"msgids","" + msgids);
		ThreadPoolUtils.execute(this);
		Log.i(TAG, targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new SimpleItems();
	}
}
