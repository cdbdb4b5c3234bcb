/*
 * A BaseView that inflates R.layout.reserve_layout; GetLayoutId is called from the base
 * constructor, and showing or hiding it does nothing.
 */
package com.galnovik.ui.reserve;

import android.app.Activity;

import com.galnovik.designer.R;
import com.galnovik.ui.view.BaseView;

public class ReserveView extends BaseView {

	public ReserveView(Activity context) {
		super(context);
	}
	
	@Override
	public int GetLayoutId() {
		return R.layout.reserve_layout;
	}
	@Override
	public void OnViewShow() {
	}

	@Override
	public void OnViewHide() {
	}

	
}
