/*
 * Shows one page of a set at a time inside a frame. Each page is built by the factory the first
 * time its index is flipped to, then cached by index, so later flips only switch visibility. A
 * flip to a page that was never built does nothing until SetViewFactory has been called.
 */
package com.galnovik.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the pages of a tab bar and shows one at a time. A page is asked from the IViewFactory the
 * first time it is flipped to, once per index, and kept afterwards.
 */
public class ViewContainer extends FrameLayout {
	IViewFactory mViewFactory;
	/**
	 * Pages built so far, keyed by index. Entries are never removed, so each page is added as a
	 * child only once.
	 */
	SparseArray<View> views = new SparseArray<View>();

	public ViewContainer(Context context) {
		super(context);
	}

	public ViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void SetViewFactory(IViewFactory factory) {
		mViewFactory = factory;
	}

	/**
	 * Shows page index and hides the others. The page is built synchronously on its first show,
	 * so its views can be looked up as soon as this returns. A factory that returns null for the
	 * index leaves the current page shown.
	 */
	public void FilpToView(int index) {
		View view = views.get(index);
		if (view == null && mViewFactory != null) {
			view = mViewFactory.CreateView(index);
			if (view == null)
				return;
			views.put(index, view);
			addView(view, new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));
		}
		// Still null when no factory is set and this index was never built, so the page already
		// shown stays as it is.
		if (view == null)
			return;
		for (int i = 0; i < views.size(); i++) {
			View v = views.valueAt(i);
			v.setVisibility(v == view ? View.VISIBLE : View.GONE);
		}
	}
}
