/*
 * Asks the GetSpaceInfo action for one user's space profile on a pooled thread and parses the
 * reply with GetSpaceInfoItems.
 */
package com.galnovik.ui.my.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetSpaceInfoScene extends NomalJsonSceneBase {

	public static final String TAG = "GetSpaceInfoScene";

	public void doScene(OnSceneCallBack callBack, String userid) {

		SetCallBack(callBack);

		// Prefixing with "" makes a null userid travel as the text "null".
		targetUrl = UrlFactory.GetUrl("GetSpaceInfo", "userid", "" + userid);

		ThreadPoolUtils.execute(this);

		Log.e(TAG, targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		GetSpaceInfoItems items = new GetSpaceInfoItems();
		return items;
	}
}
