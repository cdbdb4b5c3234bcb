package com.galnovik.uikit;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Scroller;

/**
 * Horizontal pager over the views of a BaseAdapter, one full-size page per item, moved by
 * swiping. In lead mode (the guide) the last page ends the guide: swiping on past it, or tapping
 * it, finishes the Activity that holds this view.
 */
public class GalnovikViewFlow extends ViewGroup {
	private static final int SNAP_VELOCITY = 600;
	private BaseAdapter mAdapter;
	private Scroller mScroller;
	private VelocityTracker mVelocityTracker;
	private int mCurrentScreen = 0;
	private float mLastMotionX;
	private float mDownX;
	private boolean mIsBeingDragged = false;
	private int mTouchSlop;
	private boolean leadMode = false;

	public GalnovikViewFlow(Context context) {
		super(context);
		init();
	}

	public GalnovikViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		mScroller = new Scroller(getContext());
		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	/**
	 * Builds one page per adapter item and shows the first.
	 */
	public void setAdapter(BaseAdapter adapter) {
		mAdapter = adapter;
		removeAllViews();
		for (int i = 0; i < mAdapter.getCount(); i++) {
			View child = mAdapter.getView(i, null, this);
			addView(child, new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));
		}
		mCurrentScreen = 0;
		scrollTo(0, 0);
		if (leadMode)
			setLastPageClick();
	}

	public void setLeadMode(boolean leadMode) {
		this.leadMode = leadMode;
		if (leadMode)
			setLastPageClick();
	}

	private void setLastPageClick() {
		if (getChildCount() == 0)
			return;
		getChildAt(getChildCount() - 1).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				endLead();
			}
		});
	}

	//引导结束，关闭引导页
	private void endLead() {
		if (getContext() instanceof Activity) {
			((Activity) getContext()).finish();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(i * width, 0, (i + 1) * width, b - t);
		}
		if (changed)
			scrollTo(mCurrentScreen * width, 0);
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
	}

	private void snapToScreen(int whichScreen) {
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		mCurrentScreen = whichScreen;
		int delta = whichScreen * getWidth() - getScrollX();
		mScroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
		invalidate();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionX = ev.getX();
			mDownX = ev.getX();
			mIsBeingDragged = !mScroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getX() - mLastMotionX) > mTouchSlop) {
				mIsBeingDragged = true;
				mLastMotionX = ev.getX();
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
	public boolean onTouchEvent(MotionEvent ev) {
		if (getChildCount() == 0)
			return false;
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);
		float x = ev.getX();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!mScroller.isFinished()) {
				mScroller.abortAnimation();
			}
			mLastMotionX = x;
			mDownX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			int deltaX = (int) (mLastMotionX - x);
			mLastMotionX = x;
			// The pages may be dragged up to a third of a width past either end.
			int max = (getChildCount() - 1) * getWidth() + getWidth() / 3;
			int newX = Math.max(-getWidth() / 3, Math.min(getScrollX() + deltaX, max));
			scrollTo(newX, 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mVelocityTracker.computeCurrentVelocity(1000);
			int velocityX = (int) mVelocityTracker.getXVelocity();
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			int width = getWidth();
			boolean pastLast = getScrollX() > (getChildCount() - 1) * width + width / 6
					|| (mCurrentScreen == getChildCount() - 1 && velocityX < -SNAP_VELOCITY);
			if (leadMode && mCurrentScreen == getChildCount() - 1 && pastLast
					&& mDownX - x > mTouchSlop) {
				endLead();
				break;
			}
			if (velocityX > SNAP_VELOCITY && mCurrentScreen > 0) {
				snapToScreen(mCurrentScreen - 1);
			} else if (velocityX < -SNAP_VELOCITY && mCurrentScreen < getChildCount() - 1) {
				snapToScreen(mCurrentScreen + 1);
			} else if (width > 0) {
				snapToScreen((getScrollX() + width / 2) / width);
			}
			mIsBeingDragged = false;
			break;
		}
		return true;
	}
}
