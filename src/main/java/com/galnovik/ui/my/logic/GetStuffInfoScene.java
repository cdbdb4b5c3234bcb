/*
 * Fetches one stuff item's details from GetStuffInfo on a pooled thread and parses them with
 * GetStuffInfoItems. Its entry point is doStuffInfoScene rather than doScene.
 */
package com.galnovik.ui.my.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;
import com.galnovik.tools.Log;

public class GetStuffInfoScene extends NomalJsonSceneBase {

	public static final String TAG = "GetStuffInfoScene";

	public void doStuffInfoScene(OnSceneCallBack callBack, int stuffid) {

		SetCallBack(callBack);
		// The stuff id is sent under the key id.
		targetUrl = UrlFactory.GetUrl("GetStuffInfo","id",""+ stuffid);
		ThreadPoolUtils.execute(this);
		Log.e(TAG, targetUrl);
	}
	
	@Override
	protected BaseJsonItem CreateJsonItems() {
		GetStuffInfoItems items = new GetStuffInfoItems();
		return items;
	}

}
