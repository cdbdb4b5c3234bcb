/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize), written for this app: only the members the
 * app calls. Sign-in completes with the account that the system property "umeng.account" names.
 */
package com.umeng.socialize.weixin.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {

	/**
	 * Unlike the SDK, appId and appSecret are ignored.
	 */
	public UMWXHandler(Activity activity, String appId, String appSecret) {
		super(SHARE_MEDIA.WEIXIN);
	}
}
