/*
 * A small replacement of the Android-PullToRefresh library (com.handmark.pulltorefresh.library),
 * written for this app: only the members the app calls.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * A ListView that refreshes when pulled down and loads more when pulled up. As in the library,
 * the list holds the two loading rows as a header and a footer view, so the first adapter item is
 * at list position 1.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	private OnLastItemVisibleListener mOnLastItemVisibleListener;
	private boolean mLastItemVisible;

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
		mOnLastItemVisibleListener = listener;
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView lv = new ListView(context);
		lv.setId(android.R.id.list);
		FrameLayout header = new FrameLayout(context);
		header.addView(mHeaderLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
		lv.addHeaderView(header, null, false);
		FrameLayout footer = new FrameLayout(context);
		footer.addView(mFooterLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
		lv.addFooterView(footer, null, false);
		lv.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE && mLastItemVisible && mOnLastItemVisibleListener != null) {
					mOnLastItemVisibleListener.onLastItemVisible();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				mLastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
			}
		});
		return lv;
	}

	@Override
	protected void addRefreshableView(Context context, ListView refreshableView) {
		// The base's rows are not added beside the list here, because createRefreshableView has
		// already put them inside the list. In the library, the list keeps its own loading rows
		// and the base rows stay outside it.
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListView lv = getRefreshableView();
		Adapter adapter = lv.getAdapter();
		if (adapter == null || adapter.isEmpty()) {
			return true;
		}
		if (lv.getFirstVisiblePosition() <= 1) {
			View first = lv.getChildAt(0);
			if (first != null) {
				// The first child's top is compared with the list's top padding; the library
				// compares it with the list's getTop().
				return first.getTop() >= lv.getPaddingTop();
			}
		}
		return false;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListView lv = getRefreshableView();
		Adapter adapter = lv.getAdapter();
		if (adapter == null || adapter.isEmpty()) {
			return true;
		}
		int lastItemPosition = lv.getCount() - 1;
		int lastVisiblePosition = lv.getLastVisiblePosition();
		if (lastVisiblePosition >= lastItemPosition - 1) {
			View last = lv.getChildAt(lastVisiblePosition - lv.getFirstVisiblePosition());
			if (last != null) {
				return last.getBottom() <= lv.getHeight() - lv.getPaddingBottom();
			}
		}
		return false;
	}
}
