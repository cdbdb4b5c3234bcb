/*
 * Wraps a ScrollView so that every scroll position change reaches one listener. Each change is
 * turned into exactly one of three events: top, bottom or in between. The lazily found content
 * child is compared against the visible height, and two flags hold the edge state of the previous
 * change. That way an edge event fires only when the position newly reaches that edge.
 */
package com.galnovik.uikit.waterfall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll change (onAutoScroll, used to realize the waterfall's
 * visible pins) and tells when its content reaches the top or the bottom. onBottom and onTop are
 * sent once on arriving there; onScroll for a scroll in between.
 */
public class LazyScrollView extends ScrollView {
	/**
	 * First child, cached lazily by getView the first time a scroll change needs its height.
	 */
	private View view;
	private OnScrollListener onScrollListener;
	/**
	 * Remembers whether the last change already ended at the bottom (or top), so that a page load
	 * is asked for once per arrival.
	 */
	private boolean atBottom = false;
	/**
	 * Starts true because a fresh scroll view sits at scrollY 0, so the first move away from the
	 * top is not reported as reaching it.
	 */
	private boolean atTop = true;

	public LazyScrollView(Context context) {
		super(context);
	}

	public LazyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LazyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The scrolled content, the only child of the ScrollView.
	 */
	public View getView() {
		view = getChildAt(0);
		return view;
	}

	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (onScrollListener == null)
			return;
		// Sent for every change, before the edge logic and whatever that logic decides.
		onScrollListener.onAutoScroll(l, t, oldl, oldt);
		if (view == null)
			getView();
		if (view == null)
			return;
		// At the bottom when the content's end is within the visible height, e.g. content 3000
		// high in a view 800 high is at the bottom from scrollY 2200 on.
		boolean bottom = view.getMeasuredHeight() <= t + getHeight();
		boolean top = t <= 0;
		// Bottom is tested first. Content no taller than the view is at both edges at t 0, and
		// then only onBottom is sent.
		if (bottom && !atBottom) {
			onScrollListener.onBottom();
		} else if (top && !atTop) {
			onScrollListener.onTop();
		} else {
			onScrollListener.onScroll();
		}
		// Stored after choosing the event, so the next change is compared against this one's
		// position.
		atBottom = bottom;
		atTop = top;
	}

	public interface OnScrollListener {
		void onBottom();

		void onTop();

		void onScroll();

		void onAutoScroll(int l, int t, int oldl, int oldt);
	}
}
