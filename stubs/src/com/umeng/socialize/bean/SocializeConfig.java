/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize), written for this app: only the members the
 * app calls. Sign-in completes with the account that the system property "umeng.account" names.
 */
package com.umeng.socialize.bean;

import android.util.SparseArray;

import com.umeng.socialize.sso.UMSsoHandler;

/** The SSO handlers of one service, found again by their request code. */
public class SocializeConfig {

	private final SparseArray<UMSsoHandler> handlers = new SparseArray<UMSsoHandler>();

	public void setSsoHandler(UMSsoHandler handler) {
		handlers.put(handler.getRequestCode(), handler);
	}

	/** null when no handler of that request code was set. */
	public UMSsoHandler getSsoHandler(int requestCode) {
		return handlers.get(requestCode);
	}
}
