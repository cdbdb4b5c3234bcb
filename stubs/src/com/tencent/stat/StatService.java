/*
 * Stand-in for the Tencent MTA statistics SDK (com.tencent.stat), written for this app: only the
 * members the app calls. Nothing is recorded.
 */
package com.tencent.stat;

import android.content.Context;

public class StatService {

	public static void trackCustomEvent(Context context, String eventId, String... args) {
	}

	/**
	 * Starts nothing, unlike the SDK, yet always returns true.
	 */
	public static boolean startStatService(Context context, String appKey, String sdkVersion) {
		return true;
	}
}
