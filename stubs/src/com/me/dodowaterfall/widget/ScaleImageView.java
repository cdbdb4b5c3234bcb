/*
 * A small replacement of the waterfall demo's ScaleImageView (com.me.dodowaterfall.widget),
 * written for this app: an ImageView whose height follows its width in the aspect of the picture
 * it will show, so a cell has its size before the picture has loaded.
 */
package com.me.dodowaterfall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScaleImageView extends ImageView {

	private int imageWidth;
	private int imageHeight;

	public ScaleImageView(Context context) {
		super(context);
	}

	public ScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** Width of the picture, in any unit shared with setImageHeight. */
	public void setImageWidth(int w) {
		imageWidth = w;
		requestLayout();
	}

	/** Height of the picture, in any unit shared with setImageWidth. */
	public void setImageHeight(int h) {
		imageHeight = h;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (imageWidth > 0 && imageHeight > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			int height = (int) ((long) width * imageHeight / imageWidth);
			setMeasuredDimension(width, height);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
