/*
 * Two separate checks of external storage: one by the reported mount state, one by the storage
 * folder itself. Neither check depends on the other.
 */
package com.galnovik.tools;

import android.os.Environment;

import java.io.File;

/**
 * Checks on external storage before pictures are read from it.
 */
public class SDCardListener {

	/**
	 * True when external storage is mounted for reading and writing.
	 */
	public static boolean detectSDCardAvailability() {
		// A read-only mount reports a different state and so gives false.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * True when the external storage folder exists and can be read.
	 */
	public static boolean isSDCardAvailable() {
		File dir = Environment.getExternalStorageDirectory();
		return dir != null && dir.exists() && dir.canRead();
	}
}
