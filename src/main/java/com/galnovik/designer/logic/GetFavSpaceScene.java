/*
 * Requests one page of a user's GetFavSpace list and parses the reply with GetFavSpaceItems.
 * Callers use doScene, which stores the callback, builds targetUrl from the user id and page
 * index, and hands the scene itself to ThreadPoolUtils.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetFavSpaceScene extends NomalJsonSceneBase {
	public static final String TAG = "GetFavSpaceScene";

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetFavSpaceItems();

	}

	public void doScene(OnSceneCallBack mCallBack, int userid, int pageindex) {
		this.SetCallBack(mCallBack);
		// The ints become query values by concatenation: userid 42 and pageindex 1 give the texts
		// "42" and "1".
		targetUrl = UrlFactory.GetUrl("GetFavSpace","userid",""+userid,"pageindex",""+pageindex);

		ThreadPoolUtils.execute(this);

		Log.i(TAG, targetUrl);
	}

}
