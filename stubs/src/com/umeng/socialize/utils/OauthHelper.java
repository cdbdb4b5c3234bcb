/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize), written for this app: only the members the
 * app calls. Sign-in completes with the account that the system property "umeng.account" names.
 */
package com.umeng.socialize.utils;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Remembers, per platform, a sign-in done and not yet deleted (in shared preferences). */
public class OauthHelper {

	private static final String PREFS = "umeng_socialize_standin";

	public static boolean isAuthenticated(Context context, SHARE_MEDIA platform) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(platform.name(), false);
	}

	/** Called by the stand-in service after a sign-in (true) or a deleteOauth (false). */
	public static void setAuthenticated(Context context, SHARE_MEDIA platform, boolean authenticated) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putBoolean(platform.name(), authenticated).apply();
	}
}
