/*
 * Shows a paged list that loads its data through network scenes. A loading prompt covers the list
 * until the first reply arrives. Scrolling to the bottom requests the next page. The caller's
 * BtListviewCallBack creates each scene and parses each reply, and it must be set before loading
 * starts. The scene field marks a request in flight, and currentPageIndex and mIsHasLoadAll track
 * progress. Paging stops after a reply shorter than DataSizePerPage, which also removes the
 * footer.
 */
package com.galnovik.btlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.galnovik.designer.R;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.ui.view.LoadingHelper;
import com.galnovik.ui.view.LoadingListener;

public class BtListView extends FrameLayout implements LoadingListener {
	BtAdapter adapter;
	BtListScene scene;
	Context context;

	View listFootView;
	ListView mListView;
	LoadingHelper mLoadingHelper;

	BtListviewCallBack mcallback;

	int currentPageIndex;

	boolean mIsHasLoadAll = false;
	final int DataSizePerPage = 10;

	public BtListView(Context context) {
		super(context);
		Init();
	}

	public BtListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Init();
	}

	/**
	 * The list and the prompt both fill the frame, with the prompt added last, so it sits over the
	 * list in its loading state until hidden.
	 */
	private void Init() {
		currentPageIndex = 1;
		mIsHasLoadAll = false;
		context = getContext();
		FrameLayout.LayoutParams newlayout = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mListView = new ListView(context);
		mListView.setCacheColorHint(0);
		mListView.setFadingEdgeLength(0);
		addView(mListView, newlayout);

		View mLoadView = LayoutInflater.from(context).inflate(
				R.layout.prompt_layout, null);
		mLoadingHelper = new LoadingHelper(context, mLoadView);
		mLoadingHelper.ShowLoading();
		mLoadingHelper.SetListener(this);
		addView(mLoadView, newlayout);

		InitListClick();
		SetupListScroll();
		InitListFootView();
	}

	public void StartLoading() {
		mLoadingHelper.ShowLoading();
		mLoadingHelper.SetListener(this);
		LoadListData();
	}

	/**
	 * 加载列表数据
	 */
	private void LoadListData() {
		// A non-null scene means a request is in flight, so bottom-scroll events during a load
		// start nothing. Once everything has loaded, each call only shows the toast.
		if (scene == null) {
			if (mIsHasLoadAll)
				Toast.makeText(context, "数据加载完毕！", Toast.LENGTH_SHORT).show();
			else {
				scene = mcallback.CreateScene();
				final BtListScene requestScene = scene;
				// Replies for a scene that ClearData has replaced are dropped.
				scene.SetCallBack(new OnSceneCallBack() {
					@Override
					public void OnSuccess(Object DataObj, NetSceneBase netScene) {
						if (scene == requestScene)
							onsceneCallBack.OnSuccess(DataObj, netScene);
					}

					@Override
					public void OnFailed(int status, String info, NetSceneBase netScene) {
						if (scene == requestScene)
							onsceneCallBack.OnFailed(status, info, netScene);
					}
				});
				// Requests the page currentPageIndex points at; it advances only after a
				// successful reply with data.
				scene.doScene(currentPageIndex);
			}
		}
	}

	/**
	 * 清除列表状态,便于重新加载数据
	 */
	public void ClearData() {
		// Only resets the paging state; the adapter's rows stay, and nothing reloads until
		// StartLoading or a scroll calls LoadListData.
		scene = null;
		mIsHasLoadAll = false;
		currentPageIndex = 1;
	}

	public void SetCallBack(BtListviewCallBack cb) {
		mcallback = cb;
	}

	private void InitListClick() {

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long arg1) {
				Object tmpInfo = adapter.getItem(position);
				if (mcallback != null) {
					mcallback.OnItemClick(position, tmpInfo);
				}
			}
		});
	}

	public void SetAdapter(BtAdapter adapterset) {
		mListView.setAdapter(adapterset);
		adapter = adapterset;
	}

	private void SetupListScroll() {
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// True when the last row, footer included, is on screen. For example, 10 data rows
				// plus the footer, first 5 and 6 visible gives 11 == 11.
				if (firstVisibleItem + visibleItemCount == totalItemCount) {
					// Skips loading while the list holds only header or footer rows, such as
					// before any data has been added.
					if (totalItemCount
							- mListView.getFooterViewsCount()
							- mListView.getHeaderViewsCount() != 0) {
						LoadListData();
					}
				}
			}
		});
	}

	private void InitListFootView() {
		// Acts only when no footer is attached, so a successful reload re-adds the footer removed
		// after a short final page.
		if (listFootView == null) {
			listFootView = LayoutInflater.from(context).inflate(
					R.layout.bottom_progress, null);
			mListView.addFooterView(listFootView);

			mListView.setAdapter(adapter);
		}
	}

	@Override
	public void OnRetryClick() {
		// Starts again from page 1 after asking the adapter to drop its rows.
		mLoadingHelper.ShowLoading();
		currentPageIndex = 1;
		adapter.ClearData();
		LoadListData();
	}

	OnSceneCallBack onsceneCallBack = new OnSceneCallBack() {
		@Override
		public void OnSuccess(Object DataObj, NetSceneBase netScene) {
			// 开始解析获取到的数据
			mLoadingHelper.Hide();
			InitListFootView();// 初始化了加载更多的控件
			int receiveLen = mcallback.OnDataReceived(DataObj);

			// An empty first page shows the empty prompt and keeps scene non-null, so scrolling
			// requests nothing more. An empty later page counts as the end.
			if (receiveLen == 0 && currentPageIndex == 1) {
				// 如果解析的数据长度为0，则显示无数据提示
				mLoadingHelper.ShowEmptyData();
			} else {
				// 如果解析了具体的数据
				scene = null;
				// A page counts as full at 10 rows. For example, 7 rows back sets mIsHasLoadAll
				// and drops the footer, while exactly 10 rows lets the next bottom scroll request
				// the following page.
				if (receiveLen < DataSizePerPage) {
					// 不足一页，视为已全部加载，移除加载更多的控件
					mIsHasLoadAll = true;
					if (listFootView != null) {
						mListView.removeFooterView(listFootView);
						listFootView = null;
					}
				}

				currentPageIndex++;
			}

		}

		@Override
		public void OnFailed(int status, String info, NetSceneBase netScene) {
			// The page index is not advanced on failure, so clearing scene lets a retry or a later
			// scroll request the same page again.
			scene = null;
			mLoadingHelper.ShowError();
		}
	};
}
