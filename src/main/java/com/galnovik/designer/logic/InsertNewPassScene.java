/*
 * Sends a new password, a verification code and a phone number to the FindPassword interface, adds
 * the current account's user id, and reads the reply as SimpleItems.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.account.AccountManager;
import com.galnovik.designer.BtAPP;
import com.galnovik.encrypt.Encrypt;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.SimpleItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class InsertNewPassScene extends NomalJsonSceneBase{

	private static String TAG = "InsertNewPassScene";
	
	public void doScene(OnSceneCallBack callback, final String pass,final String code,final String phone){
		SetCallBack(callback);
		// String.valueOf turns a null pass into the text null. uid is not the raw id but what
		// Encrypt.getResult returns for BtAPP.key and the user id AccountManager holds when this
		// method runs.
		targetUrl = UrlFactory.GetUrl("FindPassword", "code",code,"newpass",
				new StringBuilder(String.valueOf(pass)).toString(),"phone",phone,"uid",Encrypt.getResult(BtAPP.key, AccountManager.getInstance().getUserid()));
		ThreadPoolUtils.execute(this);
		// the URL carries the new password and verification code, so it is not logged
		Log.e(TAG, "FindPassword request sent");
	}
	
	
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new SimpleItems();
	}

}
