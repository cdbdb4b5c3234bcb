package com.galnovik.uikit.waterfall2;

import android.view.View;

/**
 * Place of one tile in a WaterfallView2: its column, row, position and size, its item data, and
 * the view that shows it while it is near the screen (none while it is virtual).
 */
public class Pin2 {
	/**
	 * Where a pin lies against a vertical range: wholly above it, wholly below it, or crossing it.
	 */
	public enum PinPlace {
		Top, Bottom, Cross;
	}

	private int x, y, w, h;
	private int col, row;
	private View view;
	private Object privateData;

	public int getW() {
		return w;
	}

	public void setW(int w) {
		this.w = w;
	}

	public int getH() {
		return h;
	}

	public void setH(int h) {
		this.h = h;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setCol(int col) {
		this.col = col;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public Object getPrivateData() {
		return privateData;
	}

	public void setPrivateData(Object privateData) {
		this.privateData = privateData;
	}

	/**
	 * The view carries this pin as its tag, so the tile can find its pin (IPinView2.getPin).
	 */
	public void setView(View v) {
		view = v;
		if (view != null)
			view.setTag(this);
	}

	/**
	 * Detaches the view from this pin and returns it; the pin is virtual afterwards.
	 */
	public View removeView() {
		View v = view;
		if (v != null)
			v.setTag(null);
		view = null;
		return v;
	}

	public boolean isVirtual() {
		return view == null;
	}

	//把视图放到自己的位置上
	public void layout() {
		if (view != null)
			view.layout(x, y, x + w, y + h);
	}

	/**
	 * For example, a pin at y 100 with h 50 is Top of the range 200..800, Bottom of 0..90, and
	 * Cross of 120..300.
	 */
	public PinPlace getPlace(int top, int bottom) {
		if (y + h < top)
			return PinPlace.Top;
		if (y > bottom)
			return PinPlace.Bottom;
		return PinPlace.Cross;
	}
}
