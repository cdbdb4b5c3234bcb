/*
 * A small replacement of XListView (com.me.maxwin.view), written for this app: the multi-column
 * (waterfall) list with pull-down refresh and pull-up / "more" load, only the members the app calls.
 */
package com.me.maxwin.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.me.lib.internal.PLA_AdapterView;

/**
 * The adapter's items are laid out in COLUMN_COUNT columns (item i in column i % COLUMN_COUNT),
 * under a header row and over a footer row. The header row is list position 0, so item i is at
 * position i + 1 in onItemClick. Dragging down at the top past PULL_DELTA_DIP and letting go calls
 * IXListViewListener.onRefresh (until stopRefresh); with pull load enabled, dragging up at the end
 * or tapping the footer calls onLoadMore (until stopLoadMore). startRefresh / startLoadMore do the
 * same without a gesture. The OnTouchListener set on this view sees every touch first.
 */
public class XListView extends PLA_AdapterView<ListAdapter> {

	private static final int COLUMN_COUNT = 2;

	/** Drag distance (dip, after OFFSET_RADIO) past which letting go refreshes or loads more. */
	private static final int PULL_DELTA_DIP = 50;

	/** Drag distance is divided by this. */
	private static final float OFFSET_RADIO = 1.8f;

	private static final int PULL_NONE = 0;
	private static final int PULL_DOWN = 1;
	private static final int PULL_UP = 2;

	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}

	private LinearLayout mContent;
	private TextView mHeaderView;
	private LinearLayout[] mColumns;
	private TextView mFooterView;

	private ListAdapter mAdapter;
	private View[] mItemViews = new View[0];
	private int[] mItemTypes = new int[0];

	private IXListViewListener mListViewListener;
	private OnTouchListener mTouchListener;

	private boolean mEnablePullRefresh = true;
	private boolean mEnablePullLoad;
	private boolean mPullRefreshing;
	private boolean mPullLoading;

	private int mTouchSlop;
	private int mPullDelta;
	private float mDownX, mDownY;
	private int mPull = PULL_NONE;
	private boolean mPullReady;

	private final DataSetObserver mDataSetObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			layoutItems();
		}

		@Override
		public void onInvalidated() {
			layoutItems();
		}
	};

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mPullDelta = (int) (PULL_DELTA_DIP * density + 0.5f);
		int pad = (int) (10 * density + 0.5f);
		setFillViewport(true);

		mContent = new LinearLayout(context);
		mContent.setOrientation(LinearLayout.VERTICAL);

		mHeaderView = new TextView(context);
		mHeaderView.setGravity(Gravity.CENTER);
		mHeaderView.setPadding(0, pad, 0, pad);
		mHeaderView.setText("下拉刷新");
		mHeaderView.setVisibility(GONE);
		mContent.addView(mHeaderView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		LinearLayout columns = new LinearLayout(context);
		columns.setOrientation(LinearLayout.HORIZONTAL);
		mColumns = new LinearLayout[COLUMN_COUNT];
		for (int i = 0; i < COLUMN_COUNT; i++) {
			mColumns[i] = new LinearLayout(context);
			mColumns[i].setOrientation(LinearLayout.VERTICAL);
			columns.addView(mColumns[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
		}
		mContent.addView(columns, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		mFooterView = new TextView(context);
		mFooterView.setGravity(Gravity.CENTER);
		mFooterView.setPadding(0, pad, 0, pad);
		mFooterView.setText("查看更多");
		mFooterView.setVisibility(GONE);
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		mContent.addView(mFooterView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mDataSetObserver);
		}
		mAdapter = adapter;
		mItemViews = new View[0];
		mItemTypes = new int[0];
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mDataSetObserver);
		}
		layoutItems();
	}

	/** Puts one view per adapter item into the columns, reusing the views of the last pass. */
	private void layoutItems() {
		for (LinearLayout column : mColumns) {
			column.removeAllViews();
		}
		final ListAdapter adapter = mAdapter;
		int count = adapter == null ? 0 : adapter.getCount();
		View[] views = new View[count];
		int[] types = new int[count];
		// Every item gets a view on each data change, even items out of sight. The library's list
		// builds only the views on screen and recycles them as it scrolls.
		for (int i = 0; i < count; i++) {
			types[i] = adapter.getItemViewType(i);
			View convertView = null;
			if (i < mItemViews.length && mItemTypes[i] == types[i]) {
				convertView = mItemViews[i];
			}
			// Items alternate columns by index. The library's multi-column list puts each next
			// item into the column that ends highest, which keeps cells of different heights
			// balanced.
			LinearLayout column = mColumns[i % COLUMN_COUNT];
			View child = adapter.getView(i, convertView, column);
			if (child.getParent() != null) {
				((LinearLayout) child.getParent()).removeView(child);
			}
			final int position = i + 1;
			if (adapter.isEnabled(i)) {
				child.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						performItemClick(v, position, adapter.getItemId(position - 1));
					}
				});
			} else {
				child.setOnClickListener(null);
			}
			column.addView(child);
			views[i] = child;
		}
		mItemViews = views;
		mItemTypes = types;
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (!enable) {
			mPullLoading = false;
		}
		mFooterView.setText("查看更多");
		mFooterView.setVisibility(enable ? VISIBLE : GONE);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	/**
	 * Acts as a pull down let go past the threshold: if no refresh is running, shows the header
	 * and calls onRefresh. Returns whether onRefresh was called.
	 */
	public boolean startRefresh() {
		if (!mEnablePullRefresh || mPullRefreshing || mListViewListener == null) {
			return false;
		}
		mPullRefreshing = true;
		// The header here is a single text line; the library's header also has an arrow, a
		// progress spinner and the time of the last refresh.
		mHeaderView.setText("正在加载...");
		mHeaderView.setVisibility(VISIBLE);
		mListViewListener.onRefresh();
		return true;
	}

	/**
	 * Acts as a pull up at the end (or a tap on the footer): if pull load is enabled and no load is
	 * running, calls onLoadMore. Returns whether onLoadMore was called.
	 */
	public boolean startLoadMore() {
		if (!mEnablePullLoad || mPullLoading || mListViewListener == null) {
			return false;
		}
		mPullLoading = true;
		mFooterView.setText("正在加载...");
		mListViewListener.onLoadMore();
		return true;
	}

	/** Ends a refresh: hides the header. */
	public void stopRefresh() {
		mPullRefreshing = false;
		mHeaderView.setText("下拉刷新");
		mHeaderView.setVisibility(GONE);
	}

	/** Ends a load: the footer offers more again. */
	public void stopLoadMore() {
		mPullLoading = false;
		mFooterView.setText("查看更多");
	}

	@Override
	public void setOnTouchListener(OnTouchListener l) {
		mTouchListener = l;
	}

	private boolean isAtBottom() {
		return getScrollY() + getHeight() >= mContent.getHeight() - 1;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// In Android's own ViewGroup, the OnTouchListener runs only when no child has taken the
		// touch; here it runs before the children see anything.
		if (mTouchListener != null && isEnabled() && mTouchListener.onTouch(this, ev)) {
			return true;
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = ev.getX();
				mDownY = ev.getY();
				mPull = PULL_NONE;
				mPullReady = false;
				break;
			case MotionEvent.ACTION_MOVE: {
				float dy = ev.getY() - mDownY;
				float dx = ev.getX() - mDownX;
				if (mPull == PULL_NONE && Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
					if (dy > 0 && getScrollY() == 0 && mEnablePullRefresh && !mPullRefreshing) {
						mPull = PULL_DOWN;
					} else if (dy < 0 && isAtBottom() && mEnablePullLoad && !mPullLoading) {
						mPull = PULL_UP;
					}
					if (mPull != PULL_NONE) {
						// the drag is a pull from here on: the items stop seeing it
						MotionEvent cancel = MotionEvent.obtain(ev);
						cancel.setAction(MotionEvent.ACTION_CANCEL);
						super.dispatchTouchEvent(cancel);
						cancel.recycle();
					}
				}
				if (mPull != PULL_NONE) {
					mPullReady = Math.abs(dy) / OFFSET_RADIO >= mPullDelta;
					if (mPull == PULL_DOWN) {
						// The header only becomes visible. The library grows the header's height
						// with the drag and animates it back with a Scroller when the finger
						// lifts.
						mHeaderView.setVisibility(VISIBLE);
						mHeaderView.setText(mPullReady ? "松开刷新数据" : "下拉刷新");
					} else {
						mFooterView.setText(mPullReady ? "松开载入更多" : "查看更多");
					}
					return true;
				}
				break;
			}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (mPull != PULL_NONE) {
					int pull = mPull;
					boolean go = mPullReady && ev.getActionMasked() == MotionEvent.ACTION_UP;
					mPull = PULL_NONE;
					mPullReady = false;
					if (pull == PULL_DOWN) {
						if (!(go && startRefresh())) {
							stopRefresh();
						}
					} else if (!(go && startLoadMore())) {
						mFooterView.setText("查看更多");
					}
					return true;
				}
				break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
