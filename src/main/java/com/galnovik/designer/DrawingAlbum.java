/*
 * Shows a paged list of album entries in two modes, type 1 and type 2 (the collection tab, which
 * needs a login), both fetched through GetAlbumDetailScene with mode 0 or 1 and the current page.
 * Scrolling to the last row asks for the next page, and the shared callback appends each result
 * or, on page 1, replaces the list. The isfinished and readOK fields gate paging. Tab clicks,
 * retry and the PullView refresh hook each reset to page 1 before reloading the active mode.
 */
package com.galnovik.designer;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovik.account.AccountManager;
import com.galnovik.adapter.AlbumListAdapter;
import com.galnovik.designer.logic.GetAlbumDetailScene;
import com.galnovik.model.GetAlbumDetailItems;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.ui.view.LoadingHelper;
import com.galnovik.ui.view.LoadingListener;
import com.galnovik.uikit.PullView;

public class DrawingAlbum extends BaseActivity implements LoadingListener,
		PullView.UpdateHandle {
	private LinearLayout back;
	private Intent intent;
	private TextView title;
	private TextView albumList, collectList;
	private ListView albumGrid;
	private View listFootView;
	private AlbumListAdapter albumDapter;
	/**
	 * True while more pages may exist. A failure, a short page or an empty page sets it false,
	 * which blocks scroll paging until a tab switch, retry or refresh sets it back.
	 */
	private boolean isfinished = true;
	/**
	 * 1 is the album list and 2 is the collection. It decides between doLoadAlbum and
	 * doLoadCollect on paging, retry and refresh.
	 */
	private int type = 1;
	/**
	 * The page number sent with each request. Page-1 results replace the adapter contents instead
	 * of being appended.
	 */
	private int page = 1;
	private GetAlbumDetailScene albumDetailScene;
	private GetAlbumDetailItems albumDetailItems;
	/**
	 * Set only after a non-empty page arrives and cleared as each request starts, so the scroll
	 * listener issues one load per page instead of one per scroll event.
	 */
	private boolean readOK = false;
	boolean isAlbumList = true;
	PullView tpv;
	private Thread count;
	LoadingHelper loadingHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drawing_album_layout);
		init();
	}

	/**
	 * init page function
	 */
	private void init() {
		loadingHelper = new LoadingHelper(this, findViewById(R.id.prompt_linear));
		loadingHelper.SetListener(this);
		loadingHelper.ShowLoading();

		tpv = (PullView) findViewById(R.id.tpv);
		tpv.setUpdateHandle(this);
		back = (LinearLayout) findViewById(R.id.my_common_back_btn);
		title = (TextView) findViewById(R.id.album_title);
		title.setText("精选专辑");

		albumList = (TextView) findViewById(R.id.my_publish_text);
		collectList = (TextView) findViewById(R.id.my_save_text);
		albumGrid = (ListView) findViewById(R.id.drawing_album_list);

		listFootView = View.inflate(this, R.layout.bottom_progress, null);
		albumGrid.addFooterView(listFootView);

		albumDapter = new AlbumListAdapter(this);
		albumGrid.setAdapter(albumDapter);
		albumGrid.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if (!isfinished) {
					return;
				}
				if (!readOK) {
					return;
				}
				// 数据已经全部加载，或数据为空时，或正在加载，不处理滚动事件
				if (firstVisibleItem + visibleItemCount == totalItemCount) {
					// Cleared before the request so that scroll callbacks arriving while it loads
					// are ignored.
					readOK = false;

					page += 1;
					if (type == 2) {
						doLoadCollect();
					} else {
						doLoadAlbum();
					}
				}
			}
		});

		albumList.setBackgroundResource(R.drawable.my_plant_tab_bg);
		albumList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the tab that is already active does nothing. Switching empties the list
				// and restarts from page 1.
				if (type != 1) {
					albumDapter.ClearItems();
					isfinished = true;
					page = 1;
					type = 1;
					albumList.setBackgroundResource(R.drawable.my_plant_tab_bg);
					collectList.setBackgroundColor(getResources().getColor(
							R.color.bar_normal_bg));
					doLoadAlbum();
				}
			}
		});
		collectList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no stored user id a dialog is shown and the tab stays unchanged. After
				// logging in, the user must tap the tab again.
				if (!doLogin())
					return;
				if (type != 2) {
					isfinished = true;
					page = 1;
					type = 2;
					collectList
							.setBackgroundResource(R.drawable.my_plant_tab_bg);
					albumList.setBackgroundColor(getResources().getColor(
							R.color.bar_normal_bg));
					albumDapter.ClearItems();
					doLoadCollect();
				}

			}
		});
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		albumDapter.ClearItems();
		tpv.startUpdate();
	}

	/**
	 * Mode 0 serves type 1 and mode 1 serves the collection. Both send the stored user id, the
	 * fixed action "list" and the current page.
	 */
	void doLoadAlbum() {
		albumDetailScene = new GetAlbumDetailScene();
		albumDetailScene.doScene(callback, 0, AccountManager.getInstance()
				.getUserid(), "list", page);
	}

	private void doLoadCollect() {
		albumDetailScene = new GetAlbumDetailScene();
		albumDetailScene.doScene(callback, 1, AccountManager.getInstance()
				.getUserid(), "list", page);
	}

	/**
	 * Returns true only when AccountManager holds a non-empty user id. Otherwise it shows a
	 * register, login or cancel dialog and returns false without waiting for the outcome.
	 */
	private boolean doLogin() {
		boolean flag = false;
		if (AccountManager.getInstance().getUserid() == null
				|| AccountManager.getInstance().getUserid().length() <= 0) {
			flag = false;
			CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
			customBuilder.setNeutralButton("注册",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							intent = new Intent(DrawingAlbum.this,RegisterActivity.class);
							intent.putExtra("SNS", false);
							startActivity(intent);
						}
					}).setPositiveButton("登录",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							intent = new Intent(DrawingAlbum.this,
									LoginActivity.class);
							startActivity(intent);
						}
					}).setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
						}
					});
			customBuilder.create().show();
		} else {
			flag = true;
		}
		return flag;
	}

	/**
	 * Shared by every load path. Which list a response belongs to is taken from the type and page
	 * fields at the moment the response arrives.
	 */
	OnSceneCallBack callback = new OnSceneCallBack() {

		@Override
		public void OnFailed(int errorid, String errorString,
				NetSceneBase netScene) {
			// A failure stops scroll paging and shows the error in the loading area that is bound
			// to this activity as its LoadingListener.
			isfinished = false;
			loadingHelper.ShowErrorInfo(GetErrorInfo(errorid, errorString));
		}

		@Override
		public void OnSuccess(Object result, NetSceneBase netScene) {
			loadingHelper.HideView();
			if (netScene instanceof GetAlbumDetailScene) {
				albumDetailScene = null;
				albumDetailItems = (GetAlbumDetailItems) result;
				// Ends the PullView update, passing the time value from the response's detailinfo.
				tpv.endUpdate(albumDetailItems.detailinfo.time);
				// On page 1 the rows are replaced, so refresh and retry never duplicate rows.
				if (page == 1) {
					albumDapter.ClearItems();
				}
				if (null != albumDetailItems.items
						&& albumDetailItems.items.size() > 0) {
					albumDapter.AddItems(albumDetailItems.items);
					albumDapter.notifyDataSetChanged();
					albumGrid.invalidate();
					readOK = true;

					// A page with fewer than 7 items counts as the last one. For example, when 5
					// items arrive paging stops and the footer spinner is hidden, while 7 or more
					// leave paging on.
					if (albumDetailItems.items.size() < 7) {
						isfinished = false;
						Toast.makeText(DrawingAlbum.this, "全部加载完毕",
								Toast.LENGTH_LONG).show();
						listFootView.setVisibility(View.GONE);
					}
				} else {
					// An empty page also ends paging, but readOK stays false and the footer keeps
					// its current visibility.
					isfinished = false;
					Toast.makeText(DrawingAlbum.this, "全部加载完毕",
							Toast.LENGTH_SHORT).show();
				}
			}
		}

	};

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void OnRetryClick() {
		loadingHelper.ShowLoading();
		albumDapter.ClearItems();
		page = 1;
		isfinished = true;
		readOK = false;
		if (type == 2) {
			doLoadCollect();
		} else {
			doLoadAlbum();
		}
	}

	@Override
	public void onUpdate() {
		page = 1;
		isfinished = true;
		readOK = false;
		listFootView.setVisibility(View.VISIBLE);
		if (type == 2) {
			doLoadCollect();
		} else {
			doLoadAlbum();
		}

	}
}
