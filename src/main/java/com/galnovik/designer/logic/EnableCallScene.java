/*
 * Sends an EnableCall request naming two user ids and parses the reply with SimpleItems.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.SimpleItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class EnableCallScene extends NomalJsonSceneBase{
	public static final String TAG = "EnableCallScene";
	public EnableCallScene() {
		super();
	}
	/**
	 * The callback and targetUrl are set before execute, since the pooled scene runs with whatever
	 * they hold. The URL is only logged after the scene has been queued.
	 */
	public void doScene(OnSceneCallBack callback,int fromuid,int touid) {
		SetCallBack(callback);
		targetUrl = UrlFactory.GetUrl("EnableCall", "fromuid", fromuid+"", 
				"touid", touid+"");
		ThreadPoolUtils.execute(this);
		Log.i(TAG, targetUrl);
	}
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new SimpleItems ();
	}

}
