/*
 * Draws a horizontal row of dot images marking the shown page: SetPageSize rebuilds the dots with
 * the first one highlighted, and setCurrentItem then moves the highlight.
 */
package com.galnovik.toolkit.uikit.picgallery;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galnovik.designer.R;

public class CircleIndicator_sign extends LinearLayout {

	ImageView[] dotImgs;
	int currentSize = 0;
	public CircleIndicator_sign(Context context, AttributeSet attrs) {
		super(context, attrs);
		Init();
	}
	
	private void Init() {
		setOrientation(LinearLayout.HORIZONTAL);
	}
	
	private int GetSelectImage() {
			return R.drawable.content_red_point;//轮播的圆点
	}

	private int GetUnSelectImage() {
			return R.drawable.content_white_point;
		
	}

	/**
	 * Clamps before highlighting: with five dots, 7 becomes 4 and -3 becomes 0; with no dots the
	 * array is empty and nothing changes.
	 */
	public void setCurrentItem(int position) {
		if (position >= currentSize)
			position = currentSize - 1;
		if (position < 0)
			position = 0;

		if (dotImgs != null) {
			for (int i = 0; i < dotImgs.length; i++) {
				if (dotImgs[i] == null)
					break;
				if (position == i) {
					dotImgs[i].setImageResource(GetSelectImage());//本身点对应,该点对应的页数显示
				} else {
					dotImgs[i].setImageResource(GetUnSelectImage());
				}
			}
		}
	}
	
    public void SetPageSize(int size) {
    	currentSize = size;
		// Old dots are removed first so repeated calls don't stack rows.
		this.removeAllViewsInLayout();
		dotImgs = new ImageView[size];
		
		// One 11 by 11 pixel params object with 4 and 3 pixel margins is shared by every dot.
		LinearLayout.LayoutParams ip = new LinearLayout.LayoutParams(11, 11);//轮播的圆点，位置大小
		ip.setMargins(4, 3, 4, 3);
		for (int i = 0; i < size; i++) {
			dotImgs[i] = new ImageView(this.getContext());
			dotImgs[i].setScaleType(ImageView.ScaleType.FIT_XY);
			dotImgs[i].setLayoutParams(ip);

			if (i == 0) {
				dotImgs[i].setImageResource(GetSelectImage());//本身页默认的点为红色
			} else {
				dotImgs[i].setImageResource(GetUnSelectImage());
			}
			addView(dotImgs[i], ip);
		}
		this.requestLayout();
    }
    

}
