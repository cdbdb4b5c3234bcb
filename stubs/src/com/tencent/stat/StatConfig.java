/*
 * Stand-in for the Tencent MTA statistics SDK (com.tencent.stat), written for this app: only the
 * members the app calls. Nothing is recorded.
 */
package com.tencent.stat;

public class StatConfig {

	/**
	 * Ignored; the SDK toggles its debug logging.
	 */
	public static void setDebugEnable(boolean debug) {
	}
}
