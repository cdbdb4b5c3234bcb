/*
 * Requests a FindPasswordMessage text message for a phone number and parses the reply with
 * SimpleItems.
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

/**
 * 用于发送短信
 * */
public class FindMessageScene extends NomalJsonSceneBase{
	private static String TAG="SendMessageScene";

	public FindMessageScene() {
		super();
	}

	public void doScene(OnSceneCallBack callback,String phone) {
		SetCallBack(callback);
		// The phone number goes under "handtels". The uid is not a method argument: it is read
		// from AccountManager at call time and passed through Encrypt.getResult with BtAPP.key, so
		// it follows whichever account is current.
		targetUrl = UrlFactory.GetUrl("FindPasswordMessage", "handtels", phone+"","uid",Encrypt.getResult(BtAPP.key,AccountManager.getInstance().getUserid()));
		ThreadPoolUtils.execute(this);
		Log.e(TAG, targetUrl);
	}
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new SimpleItems();
	}
}
