/*
 * Draws a horizontal row of dot images, one per gallery page, where one dot uses the selected
 * drawable and the rest use the unselected one. SetPageSize must run first to build the dots, and
 * setCurrentItem then only swaps their images.
 */
package com.galnovik.toolkit.uikit.picgallery.zoom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galnovik.designer.R;

public class CircleIndicator extends LinearLayout {
	ImageView[] dotImgs;
	int currentSize = 0;
	public CircleIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		Init();
	}

	private void Init() {
		this.setOrientation(LinearLayout.HORIZONTAL);
	}

	private int GetSelectImage() {
		return R.drawable.content_red_point;
	}

	private int GetUnSelectImage() {
		return R.drawable.content_white_point;
	}

	/**
	 * The position is clamped into 0..currentSize-1 before it is marked, so with 3 dots a position
	 * of 7 marks dot 2. With no dots the clamp ends at 0 and nothing is drawn.
	 */
	public void setCurrentItem(int position) {
		if(position >= currentSize)
			position = currentSize-1;
		if (position < 0)
			position = 0;
		if (dotImgs != null)
			for (int i = 0; i < dotImgs.length; i++) {
				if (dotImgs[i] == null)
					break;
				if (position == i)
					dotImgs[i].setImageResource(GetSelectImage());
				else
					dotImgs[i].setImageResource(GetUnSelectImage());
			}
	}

	public void SetPageSize(int size) {
		currentSize = size;
		removeAllViewsInLayout();
		// Each call throws away the old dots and rebuilds them, so the indicator always matches
		// the latest page count.
		dotImgs = new ImageView[size];
		// All dots share one params object: 11 by 11 with 4/3 margins, in raw pixels rather than
		// dp.
		LayoutParams ip = new LayoutParams(11, 11);
		ip.setMargins(4, 3, 4, 3);
		for (int i = 0; i < size; i++) {
			dotImgs[i] = new ImageView(this.getContext());
			dotImgs[i].setScaleType(ImageView.ScaleType.FIT_XY);
			dotImgs[i].setLayoutParams(ip);
			if (i == 0)
				dotImgs[i].setImageResource(GetSelectImage());
			else
				dotImgs[i].setImageResource(GetUnSelectImage());
			this.addView(dotImgs[i], ip);
		}
		requestLayout();
	}
}
