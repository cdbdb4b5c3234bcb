/*
 * Queues a request that sends a private message from one user to another and parses the reply with
 * SendPrivateMessageItems.
 */
package com.galnovik.ui.msg.logic;

import android.util.Log;

import com.galnovik.designer.BtAPP;
import com.galnovik.encrypt.Encrypt;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class SendPrivateMessageScene extends NomalJsonSceneBase {

	public static final String TAG = "SendPrivateMessageScene";

	public void doScene(OnSceneCallBack callback, String userid, String to_userid, String username, String to_username, String content) {
		SetCallBack(callback);
		// Only the sender id is passed through Encrypt with BtAPP.key; the other values go in as
		// given, and a null argument becomes the text "null" through string concatenation.
		targetUrl = UrlFactory.GetUrl("SendPrivateMessage", "userid", "" + Encrypt.getResult(BtAPP.key, userid), "to_userid", "" + to_userid, "username", "" + username, "to_username", "" + to_username, "content", "" + content);
		ThreadPoolUtils.execute(this);
		Log.i(TAG, targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new SendPrivateMessageItems();
	}
}
