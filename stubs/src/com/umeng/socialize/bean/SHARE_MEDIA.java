/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize), written for this app: only the members the
 * app calls. Sign-in completes with the account that the system property "umeng.account" names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	SINA(5650), TENCENT(5651), QZONE(5652), QQ(5653), WEIXIN(5654);

	private final int reqCode;

	private SHARE_MEDIA(int reqCode) {
		this.reqCode = reqCode;
	}

	/** The request code that an SSO sign-in on this platform uses in onActivityResult. */
	public int getReqCode() {
		return reqCode;
	}
}
