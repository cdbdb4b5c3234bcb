/*
 * Stand-in for the Umeng update SDK (com.umeng.update), written for this app: only the members the
 * app calls. Every check reports "no update".
 */
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

	private static final int STATUS_NO_UPDATE = 1;

	private static UmengUpdateListener updateListener;

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	public static void setUpdateAutoPopup(boolean autoPopup) {
	}

	/** Answers the listener set at the time of the call, later, on the main thread. */
	public static void update(Context context) {
		// Unlike the SDK, asks no server: only status 1 (no update) goes to the listener, if one
		// is set.
		final UmengUpdateListener listener = updateListener;
		if (listener == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onUpdateReturned(STATUS_NO_UPDATE, new UpdateResponse());
			}
		});
	}

	/** There is never an update to offer, so no dialog is shown. */
	public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
	}
}
