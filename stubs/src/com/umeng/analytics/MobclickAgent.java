/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics), written for this app: only the members
 * the app calls. Nothing is reported; there are no online parameters.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	/**
	 * Drops the error; the SDK reports it to Umeng.
	 */
	public static void reportError(Context context, String error) {
	}

	public static void updateOnlineConfig(Context context) {
	}

	/** Online parameter of that key: none is ever set, so always "". */
	public static String getConfigParams(Context context, String key) {
		return "";
	}
}
