/*
 * Builds the home screen for drawings and fills it from two network scenes. onCreate inflates the
 * root layout and a separate search panel, then init wires a list whose header holds an album
 * entry and three hot-image slots, and calls doLoad. Both scenes report back through OnSuccess or
 * OnFailed and are told apart with instanceof. Opening the search panel disables the list. The
 * back key, the panel's outer area or submitting a search hide the panel again and re-enable the
 * list. Publishing needs a non-empty user id; without one, a register/login dialog is shown
 * instead.
 */
package com.galnovik.designer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnovik.account.AccountManager;
import com.galnovik.adapter.DrawingTypeAdapter;
import com.galnovik.designer.logic.GetDrawingHot;
import com.galnovik.designer.logic.GetDrawingTypeScene;
import com.galnovik.manager.img.ImageManager;
import com.galnovik.model.GetPlantTypeItems;
import com.galnovik.model.GetdrawingByHotItems;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.tools.IntentConst;
import com.galnovik.ui.view.GalnovikDialogView;
import com.galnovik.ui.view.LoadingHelper;
import com.galnovik.ui.view.LoadingListener;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 效果图首页
 * 
 */
public class DrawingActivity extends BaseActivity implements LoadingListener,
		OnSceneCallBack, OnClickListener {
	private LinearLayout drawing_detail_back_btn;
	ListView drawingGrid;
	TextView drawingcasetitle;
	DrawingTypeAdapter drawingtypeAdapter;
	GetPlantTypeItems planttypeItems;
	GetDrawingTypeScene drawingTypeScene;
	LoadingHelper loadingHelper;
	RelativeLayout gridLinear;
	private RelativeLayout albumLinear;
	LinearLayout drawing_waterfall_add;
	View listTopView;
	View listFootView;
	LinearLayout bottomView;
	final int PAGE_SIZE = 20;
	boolean isFinished = false;
	boolean isFirst = true;
	int pageIndex = 1;
	EditText search_edit;
	TextView search_text;
	ImageView search;
	private View search_view;
	/**
	 * Null whenever the search panel is closed. It is created on each search click and set back to
	 * null by every path that hides it, so null checks stand for "panel not open".
	 */
	GalnovikDialogView childDialogView;
	RelativeLayout drawingimghot;
	ImageView drawingimgfirst, drawing_img_last, drawingimgsecond;
	GetdrawingByHotItems hotItems;
	GetDrawingHot drawinghotScene;
	LinearLayout search_linear;
	ImageView imageview_popupwindow;
	/**
	 * Shared by startNextIntent, the publish click and the dialog buttons, which each overwrite it
	 * before starting an activity.
	 */
	Intent intent;
	/**
	 * These three are filled only by GetUserInfo, from the account singleton.
	 */
	String userLocation = null;
	String userPhone = null;
	String userId = null;
	/**
	 * Root of the activity's content. It is also the container GalnovikDialogView uses to show the
	 * search panel over the list.
	 */
	private ViewGroup mainGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainGroup = (ViewGroup) getLayoutInflater().inflate(
				R.layout.drawing_layout, null);
		setContentView(mainGroup);
		// The search view is only inflated here. It is shown later by passing it with mainGroup to
		// GalnovikDialogView.
		search_view = getLayoutInflater().inflate(R.layout.drawing_search, null);
		search_edit = (EditText) search_view
				.findViewById(R.id.edittext_popupwindow);
		search_text = (TextView) search_view
				.findViewById(R.id.textview_popupwindow);
		search_linear = (LinearLayout) search_view
				.findViewById(R.id.linear_search);
		imageview_popupwindow = (ImageView) search_view
				.findViewById(R.id.imageview_popupwindow);
		imageview_popupwindow.setOnClickListener(itemclick);
		search_text.setOnClickListener(itemclick);
		search_linear.setOnClickListener(itemclick);
		drawing_detail_back_btn = (LinearLayout) mainGroup
				.findViewById(R.id.drawing_detail_back_btn);
		drawing_waterfall_add = (LinearLayout) mainGroup
				.findViewById(R.id.drawing_waterfall_add);
		drawing_waterfall_add.setOnClickListener(this);
		drawing_detail_back_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		init();
	}

	/**
	 * Every view lookup here must finish before doLoad runs at the end, because the scene
	 * callbacks write into the adapter, the grid container and the three header images.
	 */
	private void init() {
		loadingHelper = new LoadingHelper(this,
				mainGroup.findViewById(R.id.prompt_linear));
		loadingHelper.SetListener(this);
		gridLinear = (RelativeLayout) mainGroup
				.findViewById(R.id.drawing_listview_linear);
		listTopView = getLayoutInflater().inflate(
				R.layout.drawing_layout_hot_pic, null);
		albumLinear = (RelativeLayout) listTopView
				.findViewById(R.id.drawing_album_item_linear);
		drawingGrid = (ListView) mainGroup.findViewById(R.id.drawing_center_grid);
		// The header is added before setAdapter, which older ListView versions require.
		drawingGrid.addHeaderView(listTopView);
		drawingtypeAdapter = new DrawingTypeAdapter(this);
		drawingGrid.setAdapter(drawingtypeAdapter);
		albumLinear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DrawingActivity.this,
						DrawingAlbum.class);
				startActivity(intent);
			}
		});

		drawingimghot = (RelativeLayout) listTopView
				.findViewById(R.id.drawing_img_hot);
		drawingimgfirst = (ImageView) listTopView
				.findViewById(R.id.drawing_img_first);
		drawingimgfirst.setOnClickListener(this);
		drawingimgsecond = (ImageView) listTopView
				.findViewById(R.id.drawing_img_second);
		drawingimgsecond.setOnClickListener(this);
		drawing_img_last = (ImageView) listTopView
				.findViewById(R.id.drawing_img_last);
		drawing_img_last.setOnClickListener(this);
		search = (ImageView) mainGroup.findViewById(R.id.search);
		search.setOnClickListener(this);
		listFootView = getLayoutInflater().inflate(
				R.layout.bottom_progress, null);
		bottomView = (LinearLayout) listFootView
				.findViewById(R.id.bottom_addview);
		doLoad();
	}

	private void GetUserInfo() {
		userId = AccountManager.getInstance().getUserid();
		userLocation = AccountManager.getInstance().getUserlocation();
		userPhone = AccountManager.getInstance().getPhone();
	}

	/**
	 * Returns true when a user id is present. Otherwise it returns false and shows the
	 * register/login/cancel dialog. The caller gets the result at once and does not wait for any
	 * dialog choice.
	 */
	private boolean doLogin() {
		boolean flag = true;
		if (null == AccountManager.getInstance().getUserid()
				|| AccountManager.getInstance().getUserid().length() <= 0) {
			flag = false;
			CustomDialog.Builder customBuilder = new CustomDialog.Builder(
					DrawingActivity.this);
			customBuilder.setNeutralButton("注册",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							intent = new Intent(DrawingActivity.this,
									RegisterActivity.class);
							// Register is opened with the SNS extra false. The publish click does
							// the same below.
							intent.putExtra("SNS", false);
							startActivity(intent);
						}
					})
					.setPositiveButton("登录",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									intent = new Intent(DrawingActivity.this,
											LoginActivity.class);
									startActivity(intent);
								}
							})
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							});

			customBuilder.create().show();
		}
		return flag;
	}

	/**
	 * Starts both requests with this activity as callback, so two separate OnSuccess or OnFailed
	 * calls follow. Whichever succeeds first hides the loading view.
	 */
	public void doLoad() {
		loadingHelper.ShowLoading();
		drawingTypeScene = new GetDrawingTypeScene();
		drawingTypeScene.doScene(this);
		drawinghotScene = new GetDrawingHot();
		drawinghotScene.doScene(this);
	}

	/**
	 * A failure of either scene drops both scene references and shows one error view. The retry in
	 * OnRetryClick then restarts both requests.
	 */
	public void OnFailed(int ErrCode, String ErrInfo, NetSceneBase netscene) {
		drawingTypeScene = null;
		drawinghotScene = null;
		loadingHelper.ShowErrorInfo(GetErrorInfo(ErrCode, ErrInfo));
	}

	/**
	 * Hides the loading view on every success, then routes by scene type. A type result and a hot
	 * result can each arrive first.
	 */
	public void OnSuccess(Object object, NetSceneBase netscene) {
		loadingHelper.HideView();
		if (netscene instanceof GetDrawingTypeScene) {
			drawingTypeScene = null;
			gridLinear.setVisibility(View.VISIBLE);
			planttypeItems = (GetPlantTypeItems) object;
			// The grid is already visible here, so a null or empty item list still shows the
			// empty-data prompt in the loading area.
			if (planttypeItems.items != null && planttypeItems.items.size() > 0)
				drawingtypeAdapter.AddItems(planttypeItems.items);
			else
				loadingHelper.ShowEmptyData();

		}
		if (netscene instanceof GetDrawingHot) {
			hotItems = (GetdrawingByHotItems) object;
			// the three hot images need three items
			if (hotItems.hotItems.size() > 2) {
				// The slots are filled out of order: item 2 goes to the first image, item 0 to the
				// second and item 1 to the last. With three or fewer... rather, with fewer than
				// three items, all three slots keep whatever they showed before.
				ImageLoader.getInstance().displayImage(
						hotItems.hotItems.get(2).picurl, drawingimgfirst,
						ImageManager.getInstance()
								.GetDefaultAdsImageOptions());
				ImageLoader.getInstance().displayImage(
						hotItems.hotItems.get(0).picurl, drawingimgsecond,
						ImageManager.getInstance()
								.GetDefaultAdsImageOptions());
				ImageLoader.getInstance().displayImage(
						hotItems.hotItems.get(1).picurl, drawing_img_last,
						ImageManager.getInstance()
								.GetDefaultAdsImageOptions());
			}
		}
	}

	/**
	 * Clears the type list before reloading, because AddItems appends and a second load would
	 * otherwise duplicate every entry.
	 */
	public void OnRetryClick() {
		loadingHelper.ShowLoading();
		drawingtypeAdapter.ClearItems();
		doLoad();
	}

	@Override
	public void onClick(View v) {
		// Handles the search icon, the publish button and the three hot images of the header.
		switch (v.getId()) {
		case R.id.search:
			childDialogView = new GalnovikDialogView(search_view, mainGroup);
			childDialogView.OnViewShow();
			// Disabling the list while the panel is open keeps it from taking focus or clicks
			// until one of the close paths re-enables it.
			drawingGrid.setFocusable(false);
			drawingGrid.setItemsCanFocus(false);
			drawingGrid.setFocusableInTouchMode(false);
			drawingGrid.setEnabled(false);
			search_edit.setFocusable(true);
			search_edit.setFocusableInTouchMode(true);
			InputMethodManager imm = (InputMethodManager) search_edit
					.getContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			// Puts keyboard focus on the search field right away, without waiting for a tap.
			imm.showSoftInput(search_edit, 0);
			break;
		case R.id.drawing_waterfall_add:
			// This is the same user-id test as doLogin, done inline. A logged-in user goes
			// straight to publishing; anyone else gets the dialog.
			if (AccountManager.getInstance().getUserid() != null
					&& AccountManager.getInstance().getUserid().length() > 0) {
				intent = new Intent(this, ShowPublishActivity.class);
				// Publishing is started for a result, under the PUBLISH_DRAWING_START request
				// code.
				startActivityForResult(intent,
						IntentConst.PUBLISH_DRAWING_START);
			} else {
				CustomDialog.Builder customBuilder = new CustomDialog.Builder(
						DrawingActivity.this);
				customBuilder
						.setNeutralButton("注册",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										intent = new Intent(
												DrawingActivity.this,
												RegisterActivity.class);
										intent.putExtra("SNS", false);
										startActivity(intent);
									}
								})
						.setPositiveButton("登录",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										intent = new Intent(
												DrawingActivity.this,
												LoginActivity.class);
										startActivity(intent);
									}
								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {

									}
								});

				customBuilder.create().show();
			}
			break;
		case R.id.drawing_img_first:
			startNextIntent(0);
			break;
		case R.id.drawing_img_second:
			startNextIntent(1);
			break;
		case R.id.drawing_img_last:
			startNextIntent(2);
			break;
		}

	}

	/**
	 * Maps a header slot to a detail screen. All three use STYLE "hot" and typeid 522 and differ
	 * only in title and style: for example, i = 1 sends "最多浏览" and "views". Any other i starts the
	 * screen with no extras.
	 */
	private void startNextIntent(int i) {
		intent = new Intent(this, DrawingDetailWaterFall.class);
		if (i == 0) {
			intent.putExtra("STYLE", "hot");
			intent.putExtra("title", "一周最热");
			intent.putExtra("typeid", 522);
			intent.putExtra("style", "week_hot");
		} else if (i == 1) {
			intent.putExtra("STYLE", "hot");
			intent.putExtra("title", "最多浏览");
			intent.putExtra("typeid", 522);
			intent.putExtra("style", "views");
		} else if (i == 2) {
			intent.putExtra("STYLE", "hot");
			intent.putExtra("title", "最多收藏");
			intent.putExtra("typeid", 522);
			intent.putExtra("style", "fav");
		}
		startActivity(intent);
	}

	/**
	 * Back closes an open search panel and restores the list instead of leaving; with no panel
	 * open it finishes the activity. Both back cases return true, so the key is consumed. Other
	 * keys go to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (childDialogView != null && childDialogView.isShown()) {
				childDialogView.OnViewHide();
				childDialogView = null;
				drawingGrid.setEnabled(true);
				drawingGrid.setFocusable(true);
				drawingGrid.setItemsCanFocus(true);
				drawingGrid.setFocusableInTouchMode(true);
			} else
				this.finish();
		} else
			flag = super.onKeyDown(keyCode, event);
		return flag;
	}

	/**
	 * Click handler for the views of the search panel. Both handled ids end with the panel hidden,
	 * the list re-enabled and the keyboard dismissed if the input method is active.
	 */
	OnClickListener itemclick = new OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.linear_search:
				if (childDialogView != null && childDialogView.isShown()) {
					childDialogView.OnViewHide();
					childDialogView = null;
					drawingGrid.setEnabled(true);
					drawingGrid.setFocusable(true);
					drawingGrid.setItemsCanFocus(true);
					drawingGrid.setFocusableInTouchMode(true);
					InputMethodManager imm3 = (InputMethodManager) v.getContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm3.isActive()) {
						imm3.hideSoftInputFromWindow(
								v.getApplicationWindowToken(), 0);
					}
				}
				break;
			case R.id.textview_popupwindow:
				InputMethodManager imm2 = (InputMethodManager) v.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm2.isActive()) {
					imm2.hideSoftInputFromWindow(
							v.getApplicationWindowToken(), 0);
				}
				// Appending "" turns the Editable into a String, so an empty field sends "" as
				// search_ss.
				String search_ss = search_edit.getText() + "";
				Intent intent = new Intent();
				intent.setClass(DrawingActivity.this, DrawingDetailWaterFall.class);
				intent.putExtra("search_ss", search_ss + "");
				intent.putExtra("STYLE", "search");
				// The results screen is started before the panel closes. The panel is then hidden
				// so that returning to this screen shows the list, not the search box.
				startActivity(intent);
				if (childDialogView != null && childDialogView.isShown()) {
					childDialogView.OnViewHide();
					childDialogView = null;
					drawingGrid.setEnabled(true);
					drawingGrid.setFocusable(true);
					drawingGrid.setItemsCanFocus(true);
					drawingGrid.setFocusableInTouchMode(true);
					InputMethodManager imm = (InputMethodManager) v.getContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm.isActive()) {
						imm.hideSoftInputFromWindow(
								v.getApplicationWindowToken(), 0);
					}
				}

				break;
			}
		}
	};
}
