/*
 * Fetches the list of article types through GetArticleType, with no parameters, and parses it with
 * GetArticleTypeItems.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.GetArticleTypeItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetArticleTypeScene extends NomalJsonSceneBase{
	public static final String TAG = "GetArticleTypeScene";
	public GetArticleTypeScene() {
		super();
	}
	public void doScene(OnSceneCallBack callback) {
		SetCallBack(callback);
		// With only the action name, the URL is the same on every call. The callback is set just
		// above, before execute queues the scene.
		targetUrl = UrlFactory.GetUrl("GetArticleType");
		ThreadPoolUtils.execute(this);
		Log.i(TAG, targetUrl);
	}
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetArticleTypeItems();
	}
}
