/*
 * Shows a paged list of remarks for the item whose id and title come from the starting intent, and
 * lets a logged-in user post a new remark through a popup input view. init wires the views,
 * requests page 1 and installs a scroll listener that asks DoListLoad for the next page when the
 * list end is visible. Both request kinds report to OnSuccess or OnFailed. A non-null plantScene
 * marks a list request in flight, and clearing it there is what allows the next load. Paging stops
 * once a page returns fewer than PAGE_SIZE items.
 */
package com.galnovik.designer;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovik.account.AccountManager;
import com.galnovik.adapter.PlantRemarkShowAdapter;
import com.galnovik.designer.logic.GetServicePlantsMarkScene;
import com.galnovik.designer.logic.MarkServicePlantsScene;
import com.galnovik.model.GetServicePlantsMarkItem;
import com.galnovik.model.GetServicePlantsMarkItems;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.ui.view.GalnovikDialogView;

import java.util.ArrayList;

public class PlantRemarkShowActivity extends BaseActivity implements
		OnSceneCallBack {
	// 文件内参数
	// 显示界面构件
	ImageView remark_image;
	TextView remark_item_name, remark_item_content, remark_item_time;
	// 填写回复内容的框体
	GalnovikDialogView childDialogView;
	// 界面内容
	Intent intent;
	Bundle bundle;
	String current_username, current_userid, current_userimage;

	ViewGroup mainGroup;
	ListView remarkList;
	View addRemarkView, listFootView;
	LinearLayout bottomView, promptLayout;
	ProgressBar progressBar;
	ImageView promptRefresh;
	TextView promptText;
	PopupWindow pupWindow;
	TextView titleText;

	/**
	 * Page number of the latest list request; the request from init uses 1.
	 */
	int page = 1;
	int typeid = -1;
	/**
	 * A page shorter than this means the server has no more remarks.
	 */
	final int PAGE_SIZE = 20;
	boolean isFinished = false;
	/**
	 * While true the scroll listener loads nothing; only the submit handler writes it, setting it
	 * to false.
	 */
	boolean isPopShow = false;
	/**
	 * Set when a list request fails and cleared when one succeeds, so DoListLoad asks for the same
	 * page again instead of skipping it.
	 */
	boolean pageFailed = false;
	String current_nickname;

	// 数据获取参数
	GetServicePlantsMarkScene plantScene;
	MarkServicePlantsScene MarkScene;
	/**
	 * Created on submit and completed in OnSuccess with the text and local time, then appended to
	 * the adapter.
	 */
	GetServicePlantsMarkItem addItem;
	GetServicePlantsMarkItems markItems = new GetServicePlantsMarkItems();
	ArrayList<GetServicePlantsMarkItem> markitem = new ArrayList<GetServicePlantsMarkItem>();
	// 回复内容框结构的
	EditText editText_remark;
	TextView submit_remark, cancel_remark;
	/**
	 * Trimmed text kept so a success can display it and a failure can put it back.
	 */
	String save_remark;

	// 评论列表适配器
	PlantRemarkShowAdapter adapter;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainGroup = (ViewGroup) getLayoutInflater().inflate(
				R.layout.plant_remark_show_layout, null);

		current_username = AccountManager.getInstance().getUsername();
		current_userid = AccountManager.getInstance().getUserid();
		current_userimage = AccountManager.getInstance().getUserImage();
		setContentView(mainGroup);
		init();
	}

	private void init() {
		mainGroup.findViewById(R.id.plant_remark_show_back_btn)
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						intent = new Intent();
						PlantRemarkShowActivity.this
								.setResult(RESULT_OK, intent);
						PlantRemarkShowActivity.this.finish();
					}
				});

		// 网络错误提示界面
		promptLayout = (LinearLayout) mainGroup.findViewById(R.id.prompt_linear);
		progressBar = (ProgressBar) mainGroup.findViewById(R.id.prompt_progress);
		promptText = (TextView) mainGroup.findViewById(R.id.prompt_text);
		promptRefresh = (ImageView) mainGroup.findViewById(R.id.prompt_refresh);

		// Footer with a progress row; bottomView is hidden once the last page has arrived.
		listFootView = getLayoutInflater().inflate(R.layout.bottom_progress,
				null);
		bottomView = (LinearLayout) listFootView
				.findViewById(R.id.bottom_addview);
		// Retries with the current page number unchanged, so a failed page is not skipped.
		promptRefresh.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				promptRefresh.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
				plantScene = new GetServicePlantsMarkScene();
				plantScene.doMarkScene(PlantRemarkShowActivity.this, page, typeid);
			}
		});
		// 找到界面的LISTVIEW控件
		remarkList = (ListView) mainGroup.findViewById(R.id.plant_remark_list);

		// The footer is added before setAdapter, which older ListView versions require.
		remarkList.addFooterView(listFootView);
		titleText = (TextView) mainGroup
				.findViewById(R.id.plant_remark_show_cnname);
		titleText.setText(getIntent().getExtras().getString("title"));
		// 找到LISTVIEW相关控件
		remark_image = (ImageView) remarkList
				.findViewById(R.id.plant_remark_item_image);
		remark_item_name = (TextView) remarkList
				.findViewById(R.id.plant_remark_item_name);
		remark_item_content = (TextView) remarkList
				.findViewById(R.id.plant_remark_item_content);
		remark_item_time = (TextView) remarkList
				.findViewById(R.id.plant_remark_item_time);
		bundle = new Bundle();
		intent = getIntent();
		// 获取传递过来的信息
		bundle = intent.getExtras();
		// The starting intent must carry extras with "title" and "id"; Bundle.getInt gives 0 if
		// "id" is absent.
		typeid = bundle.getInt("id");
		// 初始化适配器
		adapter = new PlantRemarkShowAdapter(this);
		// 获取评论列表内容
		plantScene = new GetServicePlantsMarkScene();
		// Results arrive later in OnSuccess, which appends them to the adapter set below.
		plantScene.doMarkScene(PlantRemarkShowActivity.this, page, typeid);

		// 设置适配器
		remarkList.setAdapter(adapter);
		remarkList.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView arg0, int arg1) {

			}

			@Override
			public void onScroll(AbsListView absListView,
					int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				if (isPopShow || isFinished) {
					return;
				}
				// The footer is part of totalItemCount: with 20 rows plus the footer, total is 21,
				// so first 14 and visible 7 reach the end and load the next page.
				if ((firstVisibleItem + visibleItemCount) == totalItemCount
						&& plantScene == null) {
					DoListLoad();
				}
			}

		});

		addRemarkView = getLayoutInflater().inflate(
				R.layout.demand_detail_remark, null);
		editText_remark = (EditText) addRemarkView
				.findViewById(R.id.demand_remark_edittext);
		// 用户评论按钮
		findViewById(R.id.plant_remark_btn).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// A non-empty user id means logged in; otherwise the login screen is
						// opened instead of the input view.
						if (AccountManager.getInstance().getUserid() != null
								&& AccountManager.getInstance().getUserid()
										.length() > 0) {
							editText_remark.setText("");
							childDialogView = new GalnovikDialogView(
									addRemarkView, mainGroup);
							childDialogView.OnViewShow();
						} else {
							intent = new Intent(PlantRemarkShowActivity.this,
									LoginActivity.class);
							startActivity(intent);
						}
					}
				});
		submit_remark = (TextView) addRemarkView
				.findViewById(R.id.demand_remark_submit);
		submit_remark.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 评论提交按钮
				addItem = new GetServicePlantsMarkItem();

				save_remark = editText_remark.getText().toString().trim();
				// Input that is empty after trimming sends nothing.
				if (save_remark.length() <= 0) {
					Toast.makeText(PlantRemarkShowActivity.this, "评论不能为空！",
							Toast.LENGTH_SHORT).show();
				} else {
					MarkScene = new MarkServicePlantsScene();
					// The view is hidden at once without waiting for the reply; OnFailed shows it
					// again.
					MarkScene.doMarkServiceScene(PlantRemarkShowActivity.this, "" + typeid, AccountManager.getInstance().getUserid(), save_remark, "");
					childDialogView.OnViewHide();
					isPopShow = false;
				}
			}
		});
		cancel_remark = (TextView) addRemarkView
				.findViewById(R.id.demand_remark_cancel);
		cancel_remark.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Cancelling drops the typed text.
				editText_remark.setText("");
				childDialogView.OnViewHide();
			}
		});
	}

	/**
	 * page grows before the request, so after page 1 the next load asks for page 2; after a failed
	 * list request the same page is asked for again.
	 */
	private void DoListLoad() {
		if (plantScene == null) {
			if (!pageFailed) {
				page++;
			}
			plantScene = new GetServicePlantsMarkScene();
			plantScene.doMarkScene(PlantRemarkShowActivity.this, page, typeid);
			adapter.notifyDataSetChanged();
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// Back closes an open input view and is consumed, instead of leaving the screen.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (childDialogView != null)
				&& (childDialogView.isShown())) {
			childDialogView.OnViewHide();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	public void OnFailed(int status, String error, NetSceneBase netScene) {
		// A refused comment is shown and put back in the input view.
		if (netScene instanceof MarkServicePlantsScene) {
			Alert(error);
			editText_remark.setText(save_remark);
			if (!childDialogView.isShown()) {
				childDialogView.OnViewShow();
			}
			return;
		}
		// A list failure shows the prompt with the refresh button in place of the spinner.
		if (!promptLayout.isShown()) {
			promptLayout.setVisibility(View.VISIBLE);
		}
		progressBar.setVisibility(View.GONE);
		promptText.setText(R.string.NET_ERROR_TEXT);
		promptRefresh.setVisibility(View.VISIBLE);
		if (netScene instanceof GetServicePlantsMarkScene) {
			pageFailed = true;
		}
		// Clearing the pending request lets the refresh button or the scroll listener try again.
		plantScene = null;
	}

	@Override
	public void OnSuccess(Object object, NetSceneBase netScene) {
		// Cleared first so the scroll listener may start the next page after any success.
		plantScene = null;
		if (promptLayout.isShown()) {
			promptLayout.setVisibility(View.GONE);
		}
		if (netScene instanceof MarkServicePlantsScene) {
			addItem.content = save_remark;
			// Time is stored as whole seconds, e.g. 5000 ms gives "5".
			addItem.time = System.currentTimeMillis() / 1000 + "";
			adapter.AddItem(addItem);
			remarkList.invalidate();
		} else {
			pageFailed = false;
			markItems = (GetServicePlantsMarkItems) object;
			markitem = markItems.MarkItem;
			// A short page ends paging: 12 items are still appended below, while 0 items return
			// early with nothing to add.
			if (markitem.size() < PAGE_SIZE) {
				if (markitem.size() == 0) {
					bottomView.setVisibility(View.GONE);
					Toast.makeText(PlantRemarkShowActivity.this,
							R.string.DATA_FINISHED_TEXT, Toast.LENGTH_SHORT)
							.show();
					isFinished = true;
					return;
				}
				isFinished = true;
				bottomView.setVisibility(View.GONE);
				Toast.makeText(PlantRemarkShowActivity.this,
						R.string.DATA_FINISHED_TEXT, Toast.LENGTH_SHORT)
						.show();
			}
			// A full page of 20 is appended and paging continues.
			adapter.AddItems(markitem);
		}
	}
}
