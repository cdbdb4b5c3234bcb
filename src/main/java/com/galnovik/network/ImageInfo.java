/*
 * Per-image record: local file path, remote URLs, a bitmap and a flag that uploads skip.
 */
package com.galnovik.network;

import android.graphics.Bitmap;

public class ImageInfo {
	public String remoteUrl;
	public String remoteUrl_small;
	public String LocalUrl;
	public Bitmap tmpBitmap;
	public boolean IsAddFlag = false;
}
