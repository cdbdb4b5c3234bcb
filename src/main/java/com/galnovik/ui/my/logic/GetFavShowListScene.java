/*
 * Requests one page of GetMyFavAlbumPhoto for a user and parses the reply with MyShowItems.
 */
package com.galnovik.ui.my.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.MyShowItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetFavShowListScene extends NomalJsonSceneBase {
	public static String TAG = "GetFavShowListScene";

	@Override
	protected BaseJsonItem CreateJsonItems() {

		return new MyShowItems();
	}

	public void doScene(OnSceneCallBack iCallBack, String userid, int page) {
		SetCallBack(iCallBack);
		// userid is already a String and goes out as given, while page is joined with "" into
		// decimal text; the key is page, not pageindex.
		targetUrl = UrlFactory.GetUrl("GetMyFavAlbumPhoto", "userid", userid,
				"page", page + "");
		ThreadPoolUtils.execute(this);
		Log.i(TAG, targetUrl);
	}
}
