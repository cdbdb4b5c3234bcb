package com.galnovik.manager.img;

import android.graphics.Bitmap;

/**
 * 图片下载回调
 */
public interface OnImageGetListener
{
	/**
	 * @param url
	 *            the image address
	 * @param bmp
	 *            the image, null when it could not be fetched
	 * @param privateData
	 *            the object the caller passed with the request
	 */
	public void OnGetImg(String url, Bitmap bmp, Object privateData);
}
