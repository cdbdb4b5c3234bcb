/*
 * Fetches the industry list into IndustryListItems. doScene stores the callback, points targetUrl
 * at the parameterless GetIdustryForSpace endpoint, queues the scene on ThreadPoolUtils and then
 * logs the URL at info level.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.IndustryListItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetIndusScene extends NomalJsonSceneBase {

	public static final String TAG = "GetIndusScene";

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new IndustryListItems();

	}

	public void doScene(OnSceneCallBack mCallBack) {
		this.SetCallBack(mCallBack);
		targetUrl = UrlFactory.GetUrl("GetIdustryForSpace");

		ThreadPoolUtils.execute(this);

		Log.i(TAG, targetUrl);
	}

}
