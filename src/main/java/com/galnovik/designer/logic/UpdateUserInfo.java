/*
 * Sends a user's name and mobile number to the UpdateUserInfo action, then runs the scene and
 * writes the finished URL to both logcat and standard output. Replies are read into a SimpleItems.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.SimpleItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class UpdateUserInfo extends NomalJsonSceneBase {

	public UpdateUserInfo() {

	}

	public static final String TAG = "UpdateUserInfo";

	public void doScene(OnSceneCallBack callBack, String userid,
			String username, String mobile) {

		this.SetCallBack(callBack);

		// The userid parameter goes under the key uid, not userid, and each value is joined to an
		// empty string, so a null becomes "null".
		targetUrl = UrlFactory.GetUrl("UpdateUserInfo",

		"uid", "" + userid,

		"username", "" + username,

		"mobile", "" + mobile);

		ThreadPoolUtils.execute(this);
		Log.e("xxx", "" + targetUrl);
		System.out.println(targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {

		return new SimpleItems();
	}

}
