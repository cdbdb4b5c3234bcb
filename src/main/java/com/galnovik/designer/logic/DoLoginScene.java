/*
 * Sends a name and a password to the DoLogin action and parses the reply into SnSLoginItems.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.SnSLoginItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class DoLoginScene extends NomalJsonSceneBase{
	public static final String TAG = "DoLoginScene";

	public void doScene(OnSceneCallBack callback,String name,String pwd) {
		SetCallBack(callback);
		// The keys go in the order pwd then name, the reverse of the method's arguments. Both
		// values are passed to GetUrl unchanged, so nulls stay null.
		targetUrl = UrlFactory.GetUrl("DoLogin", "pwd", pwd,"name",name);
		ThreadPoolUtils.execute(this);
		// the request url carries the password, so it is not logged
		Log.i(TAG, "DoLogin request started");

	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new SnSLoginItems();
	}

}
