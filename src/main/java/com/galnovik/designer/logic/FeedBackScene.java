/*
 * Sends a FeedBack request carrying a user id, a user name and the message text, and parses the
 * reply with SimpleItems.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.SimpleItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class FeedBackScene extends NomalJsonSceneBase{
	public static final String TAG = "FeedBackScene";
	public FeedBackScene() {
		super();
	}
	public void doScene(OnSceneCallBack callback,String uid,
			String username,String message) {
		SetCallBack(callback);
		// Because of +"", a null message is sent as the text "null" rather than left out. The URL
		// is built before execute so the pooled run uses it.
		targetUrl = UrlFactory.GetUrl("FeedBack", "uid", uid+"", 
				"username", username+"",
				"message",message+"");
		ThreadPoolUtils.execute(this);
		Log.i(TAG, targetUrl);
	}
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new SimpleItems ();
	}
}
