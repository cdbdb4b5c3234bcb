/*
 * Requests a user's info through UrlFactory.GetUrl2 rather than GetUrl on a pooled thread, and
 * parses the reply with UserInfoItems.
 */
package com.galnovik.ui.my.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.UserInfoItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetUserInfoScene extends NomalJsonSceneBase {

	public static String TAG = "GetUserInfoScene";

	public void doScene(OnSceneCallBack callBack, String userid) {

		SetCallBack(callBack);

		// The id is sent under the key uid, and a null userid becomes the text "null".
		targetUrl = UrlFactory.GetUrl2("GetUserInfo", "uid", "" + userid);

		ThreadPoolUtils.execute(this);
		
		System.out.println(targetUrl);

	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		UserInfoItems items = new UserInfoItems();
		return items;
	}
}
