/*
 * Shows and hides a given view as an overlay by adding it to and removing it from a root
 * ViewGroup, tracking visibility in its own flag.
 */
package com.galnovik.ui.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class GalnovikDialogView {
	ViewGroup rootView;
	View context;
	boolean isShowing = false;
	public GalnovikDialogView(View view, ViewGroup root) {
		this.context = view;
		this.rootView = root;
		// The view is detached first, so it starts hidden and OnViewShow can add it without it
		// already having a parent.
		rootView.removeView(context);
	}

	public void OnViewShow() {
		isShowing = true;
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		p.gravity = Gravity.CENTER;
		rootView.addView(context, p);
		rootView.requestLayout();
		rootView.invalidate();
	}

	public void OnViewHide() {
		isShowing = false;
		rootView.removeView(context);
		rootView.invalidate();
	}

	public boolean isShown() {
		return isShowing;
	}

}
