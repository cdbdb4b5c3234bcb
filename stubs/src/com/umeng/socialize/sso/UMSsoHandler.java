/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize), written for this app: only the members the
 * app calls. Sign-in completes with the account that the system property "umeng.account" names.
 */
package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The handler of one platform's SSO sign-in. The stand-in signs in without leaving the app, so
 * nothing comes back through onActivityResult for it to finish.
 */
public abstract class UMSsoHandler {

	private final SHARE_MEDIA platform;

	protected UMSsoHandler(SHARE_MEDIA platform) {
		this.platform = platform;
	}

	public int getRequestCode() {
		return platform.getReqCode();
	}

	/** Registers the platform with the SDK; nothing to do in the stand-in. */
	public void addToSocialSDK() {
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
