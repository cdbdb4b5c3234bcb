/*
 * A small replacement of the Android-PullToRefresh library (com.handmark.pulltorefresh.library),
 * written for this app: only the members the app calls. setState is public here, as the app calls
 * it from its activities.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout around a scrolling view (the "refreshable view"). Dragging down while that view
 * is at its top, or up while it is at its end, shows a loading row; letting go past a threshold
 * starts a refresh and calls the OnRefreshListener2 (onPullDownToRefresh or onPullUpToRefresh).
 * onRefreshComplete ends it. pullDownToRefresh / pullUpToRefresh do what a finished drag does.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** Drag distance is divided by this before it is compared with the threshold. */
	static final float FRICTION = 2.0f;

	/** Drag distance (dip, after FRICTION) past which letting go refreshes. */
	static final int PULL_THRESHOLD_DIP = 48;

	/**
	 * The directions a refresh may be pulled from.
	 */
	public static enum Mode {
		/** Pull down from the top only. */
		PULL_FROM_START,
		/** Pull up from the end only. */
		PULL_FROM_END,
		/** Both directions. */
		BOTH;

		/**
		 * Mode has only these three values; the library's Mode also has DISABLED and
		 * MANUAL_REFRESH_ONLY.
		 */
		boolean showHeaderLoadingLayout() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean showFooterLoadingLayout() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	/**
	 * Unlike the library, State has no OVERSCROLLING value.
	 */
	public static enum State {
		RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING
	}

	public static interface OnRefreshListener2<V extends View> {

		/** Called when the list was pulled down from its top and let go. */
		public void onPullDownToRefresh(final PullToRefreshBase<V> refreshView);

		/** Called when the list was pulled up from its end and let go. */
		public void onPullUpToRefresh(final PullToRefreshBase<V> refreshView);
	}

	public static interface OnLastItemVisibleListener {

		/** Called when a scroll stops with the last item of the list in view. */
		public void onLastItemVisible();
	}

	private Mode mMode = Mode.PULL_FROM_START;
	private Mode mCurrentMode = Mode.PULL_FROM_START;
	private State mState = State.RESET;
	private OnRefreshListener2<T> mOnRefreshListener2;

	T mRefreshableView;
	LoadingLayout mHeaderLayout;
	LoadingLayout mFooterLayout;

	private int mTouchSlop;
	private int mPullThreshold;
	private float mInitialX, mInitialY;
	private boolean mIsBeingDragged;

	public PullToRefreshBase(Context context) {
		super(context);
		init(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mPullThreshold = (int) (PULL_THRESHOLD_DIP * context.getResources().getDisplayMetrics().density + 0.5f);
		mHeaderLayout = new LoadingLayout(context, Mode.PULL_FROM_START);
		mFooterLayout = new LoadingLayout(context, Mode.PULL_FROM_END);
		mRefreshableView = createRefreshableView(context, attrs);
		addRefreshableView(context, mRefreshableView);
	}

	/** Creates the scrolling view this layout wraps. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** True when the refreshable view shows its top, so a drag down may pull. */
	protected abstract boolean isReadyForPullStart();

	/** True when the refreshable view shows its end, so a drag up may pull. */
	protected abstract boolean isReadyForPullEnd();

	/** Puts the refreshable view and the loading rows into this layout. */
	protected void addRefreshableView(Context context, T refreshableView) {
		addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
		addView(mFooterLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	/** Texts of both loading rows (top and end). */
	public final ILoadingLayout getLoadingLayoutProxy() {
		return new ILoadingLayout() {
			@Override
			public void setLastUpdatedLabel(CharSequence label) {
				mHeaderLayout.setLastUpdatedLabel(label);
				mFooterLayout.setLastUpdatedLabel(label);
			}
		};
	}

	public final void setMode(Mode mode) {
		if (mode != mMode) {
			mMode = mode;
			setState(State.RESET);
		}
		mCurrentMode = (mMode != Mode.BOTH) ? mMode : Mode.PULL_FROM_START;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mOnRefreshListener2 = listener;
	}

	public final boolean isRefreshing() {
		return mState == State.REFRESHING || mState == State.MANUAL_REFRESHING;
	}

	/** Ends a refresh: hides the loading row. */
	public final void onRefreshComplete() {
		if (isRefreshing()) {
			setState(State.RESET);
		}
	}

	/**
	 * Acts as a drag down from the top that was let go past the threshold: if the mode allows
	 * pulling from the start and no refresh is running, refreshes and calls onPullDownToRefresh.
	 * Returns whether the listener was called.
	 */
	public final boolean pullDownToRefresh() {
		return startRefresh(Mode.PULL_FROM_START);
	}

	/**
	 * Acts as a drag up from the end that was let go past the threshold: if the mode allows
	 * pulling from the end and no refresh is running, refreshes and calls onPullUpToRefresh.
	 * Returns whether the listener was called.
	 */
	public final boolean pullUpToRefresh() {
		return startRefresh(Mode.PULL_FROM_END);
	}

	private boolean startRefresh(Mode from) {
		boolean allowed = from == Mode.PULL_FROM_START ? mMode.showHeaderLoadingLayout() : mMode.showFooterLoadingLayout();
		if (!allowed || isRefreshing() || mOnRefreshListener2 == null) {
			return false;
		}
		mCurrentMode = from;
		setState(State.REFRESHING, true);
		return true;
	}

	/**
	 * Sets the pull state. RELEASE_TO_REFRESH and PULL_TO_REFRESH only change the loading row's
	 * text; REFRESHING and MANUAL_REFRESHING show the row and call the refresh listener for the
	 * current direction; RESET hides the rows. params[0] (scroll to the row) is accepted and has
	 * no further effect here.
	 */
	public final void setState(State state, final boolean... params) {
		mState = state;
		switch (mState) {
			case RESET:
				mIsBeingDragged = false;
				mHeaderLayout.reset();
				mFooterLayout.reset();
				// The rows are hidden by changing their visibility; the library instead scrolls
				// the layout so that they move out of view.
				mHeaderLayout.setVisibility(View.GONE);
				mFooterLayout.setVisibility(View.GONE);
				break;
			case PULL_TO_REFRESH:
				getCurrentLayout().pullToRefresh();
				break;
			case RELEASE_TO_REFRESH:
				getCurrentLayout().releaseToRefresh();
				break;
			case REFRESHING:
			case MANUAL_REFRESHING:
				getCurrentLayout().refreshing();
				getCurrentLayout().setVisibility(View.VISIBLE);
				// The listener is called at once, inside setState. When the library scrolls to the
				// row, it calls the listener only after that scroll has finished.
				callRefreshListener();
				break;
		}
	}

	private LoadingLayout getCurrentLayout() {
		return mCurrentMode == Mode.PULL_FROM_END ? mFooterLayout : mHeaderLayout;
	}

	private void callRefreshListener() {
		if (mOnRefreshListener2 == null) {
			return;
		}
		if (mCurrentMode == Mode.PULL_FROM_END) {
			mOnRefreshListener2.onPullUpToRefresh(this);
		} else {
			mOnRefreshListener2.onPullDownToRefresh(this);
		}
	}

	/** Starts a drag when the move is mostly vertical, past the touch slop, in an allowed direction. */
	private void checkForDrag(MotionEvent event) {
		float dy = event.getY() - mInitialY;
		float dx = event.getX() - mInitialX;
		if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
			return;
		}
		if (dy > 0 && mMode.showHeaderLoadingLayout() && isReadyForPullStart()) {
			mCurrentMode = Mode.PULL_FROM_START;
			mIsBeingDragged = true;
		} else if (dy < 0 && mMode.showFooterLoadingLayout() && isReadyForPullEnd()) {
			mCurrentMode = Mode.PULL_FROM_END;
			mIsBeingDragged = true;
		}
		if (mIsBeingDragged) {
			pullEvent(event.getY());
		}
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		if (isRefreshing()) {
			return false;
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mInitialX = event.getX();
				mInitialY = event.getY();
				mIsBeingDragged = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if (!mIsBeingDragged) {
					checkForDrag(event);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mIsBeingDragged = false;
				break;
		}
		return mIsBeingDragged;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (isRefreshing()) {
			return false;
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mInitialX = event.getX();
				mInitialY = event.getY();
				mIsBeingDragged = false;
				return isReadyForPullStart() || isReadyForPullEnd();
			case MotionEvent.ACTION_MOVE:
				if (!mIsBeingDragged) {
					checkForDrag(event);
				}
				if (mIsBeingDragged) {
					pullEvent(event.getY());
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (mIsBeingDragged) {
					mIsBeingDragged = false;
					if (event.getActionMasked() == MotionEvent.ACTION_UP && mState == State.RELEASE_TO_REFRESH
							&& startRefresh(mCurrentMode)) {
						return true;
					}
					setState(State.RESET);
					return true;
				}
				break;
		}
		return false;
	}

	/**
	 * Only shows the row and changes its text. The library's pullEvent also scrolls the layout by
	 * the drag distance, so that the row slides into view.
	 */
	private void pullEvent(float y) {
		float distance = Math.abs(y - mInitialY) / FRICTION;
		getCurrentLayout().setVisibility(View.VISIBLE);
		if (distance >= mPullThreshold) {
			if (mState != State.RELEASE_TO_REFRESH) {
				setState(State.RELEASE_TO_REFRESH);
			}
		} else if (mState != State.PULL_TO_REFRESH) {
			setState(State.PULL_TO_REFRESH);
		}
	}
}
