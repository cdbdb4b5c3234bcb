/*
 * Maps image URLs to bitmaps through LRUMap with the constructor's argument of 100 and does
 * nothing when an entry is about to be removed.
 */
package com.galnovik.manager.img;

import android.graphics.Bitmap;

import com.galnovik.algorithm.LRUMap;

public class ImageCache extends LRUMap<String, Bitmap> {

	public ImageCache()
	{
		super(100);
	}
	@Override
	protected void preRemove(String key) {
	}
}
