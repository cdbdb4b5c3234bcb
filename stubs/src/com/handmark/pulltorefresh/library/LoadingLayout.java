/*
 * A small replacement of the Android-PullToRefresh library (com.handmark.pulltorefresh.library),
 * written for this app: the row shown at the top (pull down) or the bottom (pull up) of a list.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

/**
 * Shows only two lines of text with fixed wording, unlike the library's LoadingLayout, which also
 * draws an arrow image and a progress bar and takes its texts from string resources.
 */
class LoadingLayout extends LinearLayout implements ILoadingLayout {

	private final Mode mMode;
	private final TextView mHeaderText;
	private final TextView mSubHeaderText;

	LoadingLayout(Context context, Mode mode) {
		super(context);
		mMode = mode;
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		int pad = (int) (8 * context.getResources().getDisplayMetrics().density + 0.5f);
		setPadding(0, pad, 0, pad);
		mHeaderText = new TextView(context);
		mHeaderText.setGravity(Gravity.CENTER);
		addView(mHeaderText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		mSubHeaderText = new TextView(context);
		mSubHeaderText.setGravity(Gravity.CENTER);
		mSubHeaderText.setVisibility(GONE);
		addView(mSubHeaderText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		reset();
		setVisibility(GONE);
	}

	@Override
	public void setLastUpdatedLabel(CharSequence label) {
		if (TextUtils.isEmpty(label)) {
			mSubHeaderText.setVisibility(GONE);
		} else {
			mSubHeaderText.setText(label);
			mSubHeaderText.setVisibility(VISIBLE);
		}
	}

	void pullToRefresh() {
		mHeaderText.setText(mMode == Mode.PULL_FROM_START ? "下拉刷新" : "上拉加载更多");
	}

	void releaseToRefresh() {
		mHeaderText.setText(mMode == Mode.PULL_FROM_START ? "松开刷新" : "松开加载更多");
	}

	void refreshing() {
		mHeaderText.setText("正在加载...");
	}

	void reset() {
		pullToRefresh();
	}
}
