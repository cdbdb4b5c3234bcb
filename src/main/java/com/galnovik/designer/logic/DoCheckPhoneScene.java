/*
 * Sends one phone number to the DoCheckPhone action and reads the reply as SimpleItems.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.SimpleItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class DoCheckPhoneScene extends NomalJsonSceneBase {
	public static final String TAG = "DoCheckPhoneScene";

	public void doScene(OnSceneCallBack callback, String phone) {
		SetCallBack(callback);
		// The phone is passed as given, so unlike in CheckPhoneScene a null is not turned into the
		// text "null".
		targetUrl = UrlFactory.GetUrl("DoCheckPhone", "phone",phone);
		ThreadPoolUtils.execute(this);
		Log.i(TAG, targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new SimpleItems();
	}
}
