/*
 * Adds to ScalebleImageView a public flag that other classes set and clear, while the view itself
 * never reads it. Both constructors only hand their arguments to the parent, which sets matrix
 * scaling and fits any picture.
 */
package com.galnovik.toolkit.uikit.picgallery;

import android.content.Context;
import android.util.AttributeSet;

import com.galnovik.toolkit.uikit.picgallery.zoom.ScalebleImageView;

/**
 * Picture of PicGallery_sign: a ScalebleImageView that remembers whether a pinch has zoomed it.
 */
public class ScalebleImageView_sign extends ScalebleImageView {
	/**
	 * Set by PicGallery_sign when a pinch zooms this picture. PictureViewActivity_sign fits such a
	 * picture again before it shows the tag markers over it, and clears the flag.
	 */
	public boolean isOK = false;

	public ScalebleImageView_sign(Context context) {
		super(context);
	}

	public ScalebleImageView_sign(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
