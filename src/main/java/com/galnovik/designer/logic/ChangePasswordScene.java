/*
 * Submits an UpdatePassword request and reads the reply as SimpleItems. The user id goes through
 * Encrypt.getResult with BtAPP.key, and the old and new passwords are sent as given.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.designer.BtAPP;
import com.galnovik.encrypt.Encrypt;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.SimpleItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class ChangePasswordScene  extends NomalJsonSceneBase {
	public static final String TAG = "ChangePasswordScene";

	public void doScene(OnSceneCallBack callback,String uid,String oldpass,String newpass) {
		SetCallBack(callback);
		// Only uid goes through Encrypt.getResult. oldpass and newpass are only concatenated with
		// "", so a null password arrives as "null".
		targetUrl = UrlFactory.GetUrl("UpdatePassword", "uid",""+Encrypt.getResult(BtAPP.key,uid),"oldpass",""+oldpass,"newpass",""+newpass);
		ThreadPoolUtils.execute(this);
		// the request url carries the passwords, so it is not logged
		Log.e(TAG, "UpdatePassword request started");
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new SimpleItems();
	}
}
