/*
 * Shows drawings as a waterfall of pins in one of three modes chosen by the "STYLE" intent extra:
 * a keyword search, a "hot" list, or a category list that can be filtered by area and category.
 * init binds the views and fires the first request. Each request scene reports back through
 * OnSuccess/OnFailed, or, for filter changes and category refreshes, through an inline callback in
 * ChooseRefreshItem; the results become pins built by GetNewPin. Paging shares the fields page and
 * isFinished with one pending-scene reference per mode. onBottom advances page only when no scene
 * is pending, and a short or empty page rolls page back and marks the list finished.
 */
package com.galnovik.designer;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovik.account.AccountManager;
import com.galnovik.adapter.RadioListAdapter;
import com.galnovik.adapter.RadioListAdapter_Drawing;
import com.galnovik.designer.logic.GetDrawingSearch;
import com.galnovik.model.WaterFallItem;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.toolkit.uikit.picgallery.PictureViewActivity_sign;
import com.galnovik.tools.IntentConst;
import com.galnovik.ui.my.logic.GetDrawingByCategoryItems;
import com.galnovik.ui.my.logic.GetDrawingByCategoryItems_hot;
import com.galnovik.ui.my.logic.GetDrawingByCategoryScene;
import com.galnovik.ui.my.logic.GetDrawingByCategoryScene_hot;
import com.galnovik.ui.view.GalnovikDialogView;
import com.galnovik.uikit.RefreshableView;
import com.galnovik.uikit.waterfall.DrawingFlowView;
import com.galnovik.uikit.waterfall.DrawingFlowView.IOnPinClick;
import com.galnovik.uikit.waterfall.IPinViewFactory;
import com.galnovik.uikit.waterfall.LazyScrollView;
import com.galnovik.uikit.waterfall.LazyScrollView.OnScrollListener;
import com.galnovik.uikit.waterfall.WaterfallView;

import java.util.ArrayList;

/**
 * 作品瀑布流界面
 */
public class DrawingDetailWaterFall extends BaseActivity implements IPinViewFactory, IOnPinClick, OnClickListener, OnSceneCallBack {
	public static final String TAG = "DrawingDetailWaterFall";

	LinearLayout linear_hot_new;
	RefreshableView refreshView;
	WaterfallView drawingWaterFall;
	LazyScrollView scrollView;
	LinearLayout promptLayout;
	ProgressBar progressBar;
	TextView promptText;
	ImageView promptRefresh;
	LinearLayout publishDrawing;
	LinearLayout bottomView;
	private TextView downTextView;
	TextView titleText;
	/**
	 * Replaced from items2/items3 of every category or search response. These lists feed the area
	 * and category popups, and pop_list_Click indexes them by the tapped position.
	 */
	ArrayList<WaterFallItem> al_area = new ArrayList<WaterFallItem>();
	ArrayList<WaterFallItem> al_category = new ArrayList<WaterFallItem>();
	/**
	 * Non-null while a category request is pending. doLoad and onBottom do nothing while it is
	 * set, and both category callbacks drop results from a category scene that is no longer this
	 * one.
	 */
	GetDrawingByCategoryScene drawingScene;
	GetDrawingByCategoryScene_hot drawingScene_hot;
	GetDrawingSearch dosearchScene;
	/**
	 * Set by pull-to-refresh in hot and search modes. OnSuccess then clears the waterfall before
	 * adding pins and closes the refresh header, instead of appending.
	 */
	boolean isrefresh = false;
	private ViewGroup mainGroup;//用于载入XML视图
	// 筛选
	RelativeLayout relative_category, relative_area;
	LinearLayout drawing_detail_search;// 搜索布局
	ListView pop_list;
	/**
	 * Static; init resets them, so each screen starts unfiltered. The chosen category (1) and area
	 * (2) filter are reused by paging and pull-to-refresh in the category mode.
	 */
	public static String ID_Refresh1 = "all";
	public static String ID_Refresh2 = "all";
	TextView tv_area, tv_category;
	ImageView category_relative_image;
	TextView tv_area_category_all;
	View drawing_detail_filtar_layout;
	/**
	 * Rebuilt each time a filter popup opens. Its getType() value (1 for area, 2 for category)
	 * tells pop_list_Click which list was tapped.
	 */
	RadioListAdapter_Drawing area_category_list_adapter;
	RadioListAdapter area_Adapter;
	RadioListAdapter category_Adapter;
	// 搜索
	EditText edittext_popupwindow;
	TextView drawing_tv_search;
	ImageView drawing_detail_search_image;
	/**
	 * Inflated separately in onCreate and shown over mainGroup by GalnovikDialogView. search_edit,
	 * search_text and search_linear live in this view, not in mainGroup.
	 */
	private View search_view;
	EditText search_edit;
	ImageView drawing_detail_back_search;
	ImageView imageview_popupwindow;
	TextView search_text;
	LinearLayout search_linear;
	/**
	 * Keyword for search mode. It comes from the intent in init or from edittext_popupwindow, and
	 * refresh and paging reuse it.
	 */
	String search_ss;
	/**
	 * Both popups host the same drawing_detail_filtar_layout. The list and "all" handlers dismiss
	 * the one matching the list that was shown.
	 */
	private PopupWindow popupwindow1;// 弹窗
	private PopupWindow popupwindow2;// 弹窗
	RelativeLayout drawing_waterfall_top;
	GalnovikDialogView childDialogView;// 搜索后获得焦点
	/**
	 * A page with fewer items than this counts as the last one. For example, 13 items sets
	 * isFinished and decrements page.
	 */
	final int PAGE_SIZE = 20;// 更改每页的显示个数
	boolean isFinished = false;// 用于判断是否加载到底部了
	boolean isFirst = true;
	/**
	 * Number of the page last requested. It is incremented before a load-more request and
	 * decremented when that page fails, comes back empty or comes back short.
	 */
	int page = 1;// 默认显示第一页
	// 作品列表
	ArrayList<WaterFallItem> items = new ArrayList<WaterFallItem>();
	/**
	 * Scratch reference reused by every loop that adds pins.
	 */
	WaterFallItem item = new WaterFallItem();
	Intent intent;
	String style;
	// 界面传值
	String STYLE;// 区分作品界面（列表界面和搜索界面）
	String titleContent;// 作品列表界面选取的标题名
	/**
	 * Sent with category requests. It is taken from the "modelid" int extra, or becomes "all" when
	 * a non-empty "style" extra is given.
	 */
	String modelid = "-1";// 作品分类大唐的ID
	ArrayList<Integer> typeidList = new ArrayList<Integer>();// 作品风格的ID
	/**
	 * Handles taps on the search overlay inflated in onCreate.
	 */
	View.OnClickListener itemclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Tapping the overlay's row hides the overlay and the keyboard. childDialogView is
			// nulled so the next tap on the search icon builds a new overlay.
			case R.id.linear_search:
				if (childDialogView != null && childDialogView.isShown()) {
					childDialogView.OnViewHide();
					childDialogView = null;
					InputMethodManager imm = (InputMethodManager) v
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					if (imm.isActive()) {
						imm.hideSoftInputFromWindow(
								v.getApplicationWindowToken(), 0);
					}
				}
				break;
			// Submitting a search starts this activity again in search mode with the typed text,
			// then finishes the current instance, so the new results replace this screen instead
			// of stacking on it.
			case R.id.textview_popupwindow:
				InputMethodManager imm = (InputMethodManager) v.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm.isActive()) {
					imm.hideSoftInputFromWindow(
							v.getApplicationWindowToken(), 0);
				}

				// Concatenating with "" turns the Editable into a String; an empty field yields
				// "". This local shadows the search_ss field.
				String search_ss = "" + search_edit.getText();
				Intent intent = new Intent();
				intent.setClass(DrawingDetailWaterFall.this, DrawingDetailWaterFall.class);
				intent.putExtra("search_ss", "" + search_ss);
				intent.putExtra("STYLE", "search");
				startActivity(intent);
				DrawingDetailWaterFall.this.finish();
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Both layouts are inflated without a parent. init looks its views up through mainGroup,
		// and the overlay's listeners are attached before init runs.
		super.onCreate(savedInstanceState);
		mainGroup = (ViewGroup) getLayoutInflater().inflate(
				R.layout.drawing_detail_waterfall, null);

		search_view = getLayoutInflater().inflate(R.layout.drawing_search,
				null);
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

		setContentView(mainGroup);
		init();
	}

	/**
	 * Starts a category request for the current page unless one is already pending. On page 1 it
	 * first scrolls to the top, clears the pins and shows the loading prompt, so later pages only
	 * append. Results go to this activity's OnSuccess/OnFailed.
	 */
	private void doLoad() {
		if (drawingScene == null) {
			if (page == 1) {

				scrollView.scrollTo(0, 0);
				drawingWaterFall.ClearPins();
				promptLayout.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.VISIBLE);
				promptText.setText(R.string.DATA_LOADING);
			}
			drawingScene = new GetDrawingByCategoryScene();
			drawingScene.doScene(this, modelid, page, style, ID_Refresh1, ID_Refresh2);

		}
	}

	/**
	 * Same flow as doLoad for the hot list. The request carries only the page and style, with no
	 * model or filter IDs.
	 */
	private void doLoad_hot() {
		if (drawingScene_hot == null) {
			if (page == 1) {

				scrollView.scrollTo(0, 0);
				drawingWaterFall.ClearPins();
				promptLayout.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.VISIBLE);
				promptText.setText(R.string.DATA_LOADING);
			}
			drawingScene_hot = new GetDrawingByCategoryScene_hot();
			drawingScene_hot.doScene(this, page, style);

		}
	}
	 String userlocation = null;
	 String userPhone = null;
	/**
	 * Copies the user's location and phone from AccountManager into the fields above.
	 */
	private void getUserInfo() {
		userlocation = AccountManager.getInstance().getUserlocation();
		userPhone = AccountManager.getInstance().getPhone();


	}
	/**
	 * Resets the static filters, binds views and listeners, then reads STYLE to choose the mode
	 * and fire the first request.
	 */
	public void init() {
		// The filter IDs are static and outlive earlier instances, so each screen starts from
		// "all".
		ID_Refresh1 = "all";
		ID_Refresh2 = "all";
		mainGroup.findViewById(R.id.drawing_waterfall_goback)
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
		// 筛选
		relative_area = (RelativeLayout) mainGroup
				.findViewById(R.id.area_relative);
		category_relative_image = (ImageView) mainGroup
				.findViewById(R.id.category_relative_image);
		relative_category = (RelativeLayout) mainGroup
				.findViewById(R.id.category_relative);
		relative_area.setOnClickListener(this);
		relative_category.setOnClickListener(this);
		tv_area = (TextView) mainGroup.findViewById(R.id.area_textview);
		tv_category = (TextView) mainGroup.findViewById(R.id.category_textview);

		drawing_waterfall_top = (RelativeLayout) mainGroup
				.findViewById(R.id.drawing_waterfall_top);
		drawing_detail_search = (LinearLayout) mainGroup
				.findViewById(R.id.drawing_detail_search);
		edittext_popupwindow = (EditText) mainGroup
				.findViewById(R.id.edittext_popupwindow);
		drawing_tv_search = (TextView) mainGroup
				.findViewById(R.id.drawing_tv_search);
		drawing_tv_search.setOnClickListener(this);

		drawing_detail_back_search = (ImageView) mainGroup
				.findViewById(R.id.drawing_detail_back_search);
		drawing_detail_search_image = (ImageView) mainGroup
				.findViewById(R.id.drawing_detail_search_image);
		drawing_detail_search_image.setOnClickListener(this);
		drawing_detail_back_search.setOnClickListener(this);

		drawing_detail_filtar_layout = getLayoutInflater().inflate(
				R.layout.drawing_detail_filtar_layout, null);
		tv_area_category_all = (TextView) drawing_detail_filtar_layout
				.findViewById(R.id.drawing_area_list_title);
		pop_list = (ListView) drawing_detail_filtar_layout
				.findViewById(R.id.drawing_area_list);
		pop_list.setOnItemClickListener(pop_list_Click);
		tv_area_category_all.setOnClickListener(this);

		linear_hot_new = (LinearLayout) mainGroup
				.findViewById(R.id.linear_hot_new);

		promptLayout = (LinearLayout) mainGroup
				.findViewById(R.id.prompt_linear);
		progressBar = (ProgressBar) mainGroup
				.findViewById(R.id.prompt_progress);
		promptText = (TextView) mainGroup.findViewById(R.id.prompt_text);
		promptRefresh = (ImageView) mainGroup.findViewById(R.id.prompt_refresh);
		refreshView = (RefreshableView) mainGroup
				.findViewById(R.id.drawing_waterfall_refreshView);
		refreshView.setlisttype("getRefresh_time_drawing");
		downTextView = (TextView) refreshView.findViewById(R.id.refresh_time);

		bottomView = (LinearLayout) mainGroup.findViewById(R.id.bottom_addview);
		drawingWaterFall = (WaterfallView) mainGroup
				.findViewById(R.id.drawing_waterfall);
		// GetNewPin, registered on the next line, supplies the view for each pin the waterfall
		// adds.
		drawingWaterFall.Init(this, WaterfallView.FlowStyle.DRAWING);
		drawingWaterFall.setmPinViewFactory(this);

		scrollView = (LazyScrollView) mainGroup
				.findViewById(R.id.drawing_waterfall_scrollview);
		scrollView.getView();
		scrollView.setOnScrollListener(scrollListener);
		// In search and hot modes, refresh resets page to 1 and sets isrefresh so OnSuccess
		// replaces the pins. Category mode reloads through ChooseRefreshItem with the current
		// filters.
		refreshView.setRefreshListener(new RefreshableView.RefreshListener() {

			@Override
			public void onRefresh(RefreshableView view) {
				if (STYLE.equals("search")) {
					page = 1;
					dosearchScene = new GetDrawingSearch();
					dosearchScene.doScene(DrawingDetailWaterFall.this,search_ss, page + "");
					isrefresh = true;
					bottomView.setVisibility(View.VISIBLE);
				} else if (STYLE.equals("hot")) {
					page = 1;
					drawingScene_hot = new GetDrawingByCategoryScene_hot();
					drawingScene_hot.doScene(DrawingDetailWaterFall.this,page,
							style);
					bottomView.setVisibility(View.VISIBLE);
					isrefresh = true;
				} else {
					ChooseRefreshItem(ID_Refresh1, ID_Refresh2);
				}
			}

		});

		// Retries page 1 through doLoad. Nothing happens if a category request is still pending.
		promptRefresh.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				promptRefresh.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
				page = 1;
				doLoad();
			}
		});

		publishDrawing = (LinearLayout) mainGroup
				.findViewById(R.id.drawing_waterfall_add_btn);
		publishDrawing.setOnClickListener(this);
		titleText = (TextView) mainGroup.findViewById(R.id.drawing_waterfall_title);

		// getExtras() must be non-null here; every mode reads its parameters from it.
		STYLE = getIntent().getExtras().getString("STYLE");
		// Search mode shows the keyword as the title and in the header field. It hides the filter
		// bar, the hot/new row and the publish button, and requests page "1" as a string.
		if (STYLE.equals("search")) {
			search_ss = getIntent().getExtras().getString("search_ss");
			dosearchScene = new GetDrawingSearch();
			dosearchScene.doScene(DrawingDetailWaterFall.this,search_ss, "1");
			linear_hot_new.setVisibility(View.GONE);
			drawing_waterfall_top.setVisibility(View.GONE);
			drawing_detail_search.setVisibility(View.VISIBLE);
			titleText.setText(search_ss);
			edittext_popupwindow.setText(search_ss);
			publishDrawing.setVisibility(View.GONE);
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		} else if (STYLE.equals("hot")) {
			titleContent = getIntent().getExtras().getString("title");
			style = getIntent().getExtras().getString("style");
			publishDrawing.setVisibility(View.GONE);
			linear_hot_new.setVisibility(View.GONE);
			doLoad_hot();
			titleText.setText(titleContent);
		} else {
			titleContent = getIntent().getExtras().getString("title");
			modelid = String.valueOf(getIntent().getExtras().getInt("modelid"));
			Log.e("modelid", "modelid=" + modelid);
			if (getIntent().getExtras().getString("style") == null
					|| getIntent().getExtras().getString("style").equals("")) {
				Log.e("style", "style=null");
				style = "style";
			} else {
				style = getIntent().getExtras().getString("style");
				modelid = "all";
				linear_hot_new.setVisibility(View.GONE);
			}
			doLoad();
			titleText.setText(titleContent);
		}
	}
	// 筛选
		private void ChooseRefreshItem(String idrefrsh1,String idrefrsh2) {
			page = 1;
			scrollView.scrollTo(0, 0);
			promptText.setText(R.string.DATA_LOADING);
			final GetDrawingByCategoryScene scene = new GetDrawingByCategoryScene();
			drawingScene = scene;
			drawingScene.doScene( new OnSceneCallBack() {
				
				@Override
				public void OnSuccess(Object data, NetSceneBase netScene) {
					 // Results from a category scene that has since been replaced are ignored.
					 if (drawingScene != scene) {
						 return;
					 }
					 refreshView.finishRefresh();
					 drawingScene=null;
					 // Stores the refresh time in seconds.
					 AccountManager.getInstance().setRefresh_time_drawing(System.currentTimeMillis()/1000);
					 new GetDrawingByCategoryItems("");
					 GetDrawingByCategoryItems drawingNetItems = (GetDrawingByCategoryItems) data;
					 items = drawingNetItems.items;
					 // The filter lists are refreshed along with the drawings, so the popups show
					 // what the latest response offers.
					 al_area = drawingNetItems.items2;
					 al_category = drawingNetItems.items3;
					if (items.size() == 0) {
						promptLayout.setVisibility(View.VISIBLE);
						progressBar.setVisibility(View.GONE);
						promptText.setText(R.string.EMPTY_TEXT);
					} else {
						// Reset so paging resumes even if the previous list had reached its end.
						isFinished = false;
						if (promptLayout.isShown()) {
							promptLayout.setVisibility(View.GONE);
						}
						// For example, 20 items leaves page at 1, so the next onBottom asks for
						// page 2. With 7 items, page drops to 0 and paging stops.
						if (items.size() < PAGE_SIZE) {
							isFinished = true;
							page--;
							bottomView.setVisibility(View.GONE);
							Toast.makeText(DrawingDetailWaterFall.this, R.string.DATA_FINISHED_TEXT,
									Toast.LENGTH_SHORT).show();
						}
						drawingWaterFall.ClearPins();
						// The header shows the update time carried in the response.
						downTextView.setText("最近更新:"
								+ drawingNetItems.detailInfo.time);
						Log.e("getItems.detailInfo.time", ""
								+ drawingNetItems.detailInfo.time);
						for (int i = 0; i < items.size(); i++) {
							item = items.get(i);
							drawingWaterFall.AddView(item, item.W, item.H);
						}
					}
				
				}
				
				@Override
				public void OnFailed(int status, String info, NetSceneBase netScene) {
					// Stale failures are ignored. Otherwise the network error text and the retry
					// button appear.
					if (drawingScene != scene) {
						return;
					}
					drawingScene = null;
					 refreshView.finishRefresh();
					if (!promptLayout.isShown()) {
						promptLayout.setVisibility(View.VISIBLE);
					}
					progressBar.setVisibility(View.GONE);
					promptText.setText(R.string.NET_ERROR_TEXT);
					promptRefresh.setVisibility(View.VISIBLE);
				}
			},
					modelid, page, style, idrefrsh1, idrefrsh2);
		}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Loads the area list into the shared popup. The header text "全部区域" lets the "all" handler
		// tell which popup is open.
		case R.id.area_relative:
			tv_area_category_all.setText("全部区域");
			// Picking an area resets the category label and the category filter to "all".
			area_category_list_adapter = new RadioListAdapter_Drawing(this, al_area,
					1);
			pop_list.setAdapter(area_category_list_adapter);

			popupwindow1 = new PopupWindow(drawing_detail_filtar_layout,
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			popupwindow1.setBackgroundDrawable(new BitmapDrawable());
			popupwindow1.setOutsideTouchable(true);
			popupwindow1.setFocusable(true);
			popupwindow1.showAsDropDown(relative_area, 0, 0);
			break;
		case R.id.category_relative:
			// The category popup is refused while the area label still shows its default "景观区域",
			// meaning no area has been picked yet.
			if (tv_area.getText().equals("景观区域")) {
				Alert("请您先选择景观区域的分类！");
			} else {
				area_category_list_adapter = new RadioListAdapter_Drawing(this,
						al_category, 2);
				tv_area_category_all.setText("全部风格");
				pop_list.setAdapter(area_category_list_adapter);

				popupwindow2 = new PopupWindow(drawing_detail_filtar_layout,
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				popupwindow2.setBackgroundDrawable(new BitmapDrawable());
				popupwindow2.setOutsideTouchable(true);
				popupwindow2.setFocusable(true);
				popupwindow2.showAsDropDown(category_relative_image, 0, 0);
			}
			break;
		// The popup's header acts as the "all" choice. For the area popup it resets both filters.
		// For the category popup it resets only the category and keeps the chosen area.
		case R.id.drawing_area_list_title:
			scrollView.scrollTo(0, 0);
			drawingWaterFall.ClearPins();
			promptLayout.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);

			if (tv_area_category_all.getText().equals("全部区域")) {
				tv_area.setText("景观区域");
				tv_category.setText("风格");
				popupwindow1.dismiss();
				ID_Refresh1 = "all";
				ID_Refresh2 = "all";
				ChooseRefreshItem("all", "all");
			} else if (tv_area_category_all.getText().equals("全部风格")) {
				tv_category.setText("风格");
				popupwindow2.dismiss();
				ID_Refresh1 = "all";
				ChooseRefreshItem("all", ID_Refresh2);
			}
			break;
		case R.id.drawing_waterfall_add_btn:
			getUserInfo();
			// Publishing needs a non-empty user id; otherwise the login screen opens. A finished
			// publish comes back through onActivityResult.
			if(AccountManager.getInstance().getUserid() != null&& AccountManager.getInstance().getUserid().length() > 0){
			intent = new Intent(DrawingDetailWaterFall.this, ShowPublishActivity.class);
			startActivityForResult(intent, IntentConst.PUBLISH_DRAWING_START);
			}else{
				intent = new Intent(DrawingDetailWaterFall.this, LoginActivity.class);
				startActivity(intent);
			}
			break;
		// In-place search from the header field. It resets paging and reloads page 1 of the
		// results for the new text.
		case R.id.drawing_tv_search:
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
			search_ss = "" + edittext_popupwindow.getText();
			page = 1;
			isFinished = false;
			bottomView.setVisibility(View.VISIBLE);
			if (page == 1) {
				scrollView.scrollTo(0, 0);
				drawingWaterFall.ClearPins();
				promptLayout.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.VISIBLE);
				promptText.setText(R.string.DATA_LOADING);
			}
			dosearchScene = new GetDrawingSearch();
			dosearchScene.doScene(DrawingDetailWaterFall.this,search_ss, page + "");
			break;
		case R.id.drawing_detail_back_search:
			finish();
			break;
		// Shows the search overlay and forces focus and the soft keyboard onto its text field.
		case R.id.drawing_detail_search_image:
			childDialogView = new GalnovikDialogView(search_view, mainGroup);
			childDialogView.OnViewShow();
			search_edit.setFocusable(true);
			search_edit.setFocusableInTouchMode(true);
			search_edit.requestFocus();
			search_edit.requestFocusFromTouch();
			InputMethodManager imm = (InputMethodManager) search_edit
					.getContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(search_edit, 0);
			break;
		default:
			break;
		}
	}

	/**
	 * Counts null, "" and the literal text "null" as empty.
	 */
	private boolean isEmpty(String str) {
		return str == null || str.equals("null") || str.length() <= 0;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any return from the publish screen reloads category page 1 through doLoad, whatever the
		// result code.
		if (requestCode == IntentConst.PUBLISH_DRAWING_START) {
			page = 1;
			doLoad();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * An area pick (type 1) sets ID_Refresh2 to the area ID and resets the category filter and
	 * label. A category pick (type 2) sets ID_Refresh1 and keeps the area. Each then reloads
	 * through ChooseRefreshItem.
	 */
	OnItemClickListener pop_list_Click = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			int View_Type = area_category_list_adapter.getType();
			scrollView.scrollTo(0, 0);
			drawingWaterFall.ClearPins();
			promptLayout.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			if (View_Type == 1) {
				// position indexes the same list that was handed to the adapter when the popup
				// opened.
				tv_area.setText(al_area.get(position).area_name);
				ID_Refresh2 = String.valueOf(al_area.get(position).area_ID);
				ID_Refresh1 = "all";
				tv_category.setText("风格");
				popupwindow1.dismiss();
				
				ChooseRefreshItem("all", ID_Refresh2);

			} else if (View_Type == 2) {
				tv_category.setText(al_category.get(position).category_name);
				ID_Refresh1 = String.valueOf(al_category.get(position).category_ID);
				popupwindow2.dismiss();
				ChooseRefreshItem(ID_Refresh1, ID_Refresh2);
				Log.e("ID_Refresh1=" + ID_Refresh1, "ID_Refresh2="
						+ ID_Refresh2);
			}

		}
	};
	/**
	 * Callback for the category, hot and search requests and their load-more pages: the in-flight
	 * guards are cleared and the refresh header closed; a failed first page (status 0 is an empty
	 * one) replaces the loading prompt.
	 */
	@Override
	public void OnFailed(int status, String info, NetSceneBase netScene) {
		// Only category scenes are checked for staleness. Failures from hot or search scenes are
		// always handled.
		if (netScene instanceof GetDrawingByCategoryScene && netScene != drawingScene) {
			return;
		}
		// All three pending-scene references are cleared whichever scene failed, so onBottom can
		// issue a new request.
		drawingScene = null;
		drawingScene_hot = null;
		dosearchScene = null;
		refreshView.finishRefresh();
		if (page == 1) {
			progressBar.setVisibility(View.GONE);
			promptText.setText(status == 0 ? R.string.EMPTY_TEXT : R.string.NET_ERROR_TEXT);
		} else {
			// Rolling back means the next onBottom asks for the same page again. For example, page
			// 3 fails, page becomes 2, and the next bottom requests 3.
			page--;
		}
	}
	/**
	 * Dispatches on the scene type. Each branch clears its pending reference and either appends
	 * the page's pins or, after a refresh, replaces them.
	 */
	@Override
	public void OnSuccess(Object data, NetSceneBase netScene) {
		// The refresh time is stored before any type or staleness check.
		AccountManager.getInstance().setRefresh_time_drawing(System.currentTimeMillis()/1000);
		// Category results always append here. Page 1 was already cleared by doLoad.
		if(netScene instanceof GetDrawingByCategoryScene){
			if (netScene != drawingScene) {
				return;
			}
			new GetDrawingByCategoryItems("");
			GetDrawingByCategoryItems drawingNetItems = (GetDrawingByCategoryItems) data;
			 items = drawingNetItems.items;
			 al_area = drawingNetItems.items2;
			 al_category = drawingNetItems.items3;
			 drawingScene = null;
		
		 
		if (promptLayout.isShown()) {
			promptLayout.setVisibility(View.GONE);
		}
		// An empty first page shows the empty prompt. An empty later page rolls page back and
		// stops paging.
		if (items.size() == 0) {
			if (page == 1) {
				promptLayout.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				promptText.setText(R.string.EMPTY_TEXT);
			} else {
				isFinished = true;
				page--;
				bottomView.setVisibility(View.GONE);
				showMsg(R.string.DATA_FINISHED_TEXT);
			}
		} else {
			if (items.size() < PAGE_SIZE) {
				isFinished = true;
				page--;
				bottomView.setVisibility(View.GONE);
				showMsg(R.string.DATA_FINISHED_TEXT);
			}
			downTextView.setText("最近更新:"+ drawingNetItems.detailInfo.time);
			for (int i = 0; i < items.size(); i++) {
				item = items.get(i);
				drawingWaterFall.AddView(item, item.W, item.H);
			}
			drawingScene = null;
			return;
		}
		 
		
		 }else if(netScene instanceof GetDrawingByCategoryScene_hot){
				drawingScene_hot = null;
				// After a pull-to-refresh the pins are replaced, isFinished is reset and the
				// refresh header is closed.
				if(isrefresh){
					refreshView.finishRefresh();
					new GetDrawingByCategoryItems_hot();
					GetDrawingByCategoryItems_hot drawingNetItems = (GetDrawingByCategoryItems_hot) data;
					items = drawingNetItems.items;
					 if (items.size() == 0) {
							promptLayout.setVisibility(View.VISIBLE);
							progressBar.setVisibility(View.GONE);
							promptText.setText(R.string.EMPTY_TEXT);
						} else {
							isFinished = false;
							if (promptLayout.isShown()) {
								promptLayout.setVisibility(View.GONE);
							}
							if (items.size() < PAGE_SIZE) {
								isFinished = true;
								page--;
								bottomView.setVisibility(View.GONE);
								Toast.makeText(DrawingDetailWaterFall.this, R.string.DATA_FINISHED_TEXT,
										Toast.LENGTH_SHORT).show();
							}
							drawingWaterFall.ClearPins();
							downTextView.setText("最近更新:"
									+ drawingNetItems.detailInfo.time);
							for (int i = 0; i < items.size(); i++) {
								item = items.get(i);
								drawingWaterFall.AddView(item, item.W, item.H);
							}
							isrefresh = false;
						}
				}else{
					new GetDrawingByCategoryItems_hot();
					GetDrawingByCategoryItems_hot drawingNetItems = (GetDrawingByCategoryItems_hot) data;
					 items = drawingNetItems.items;

			 
					if (promptLayout.isShown()) {
						promptLayout.setVisibility(View.GONE);
					}
					if (items.size() == 0) {
						if (page == 1) {
							promptLayout.setVisibility(View.VISIBLE);
							progressBar.setVisibility(View.GONE);
							promptText.setText(R.string.EMPTY_TEXT);
						} else {
							isFinished = true;
							page--;
							bottomView.setVisibility(View.GONE);
							showMsg(R.string.DATA_FINISHED_TEXT);
						}
					} else {
						if (items.size() < PAGE_SIZE) {
							isFinished = true;
							page--;
							bottomView.setVisibility(View.GONE);
							showMsg(R.string.DATA_FINISHED_TEXT);
						}
						downTextView.setText("最近更新:"
								+ drawingNetItems.detailInfo.time);
						for (int i = 0; i < items.size(); i++) {
							item = items.get(i);
							drawingWaterFall.AddView(item, item.W, item.H);
						}
					}
				}
				 
		}else if(netScene instanceof GetDrawingSearch){
			dosearchScene = null;
			
			if(isrefresh){
				refreshView.finishRefresh();
				new GetDrawingByCategoryItems("");
				GetDrawingByCategoryItems drawingNetItems = (GetDrawingByCategoryItems) data;
				 items = drawingNetItems.items;
				 al_area = drawingNetItems.items2;
				 al_category = drawingNetItems.items3;
				 if (items.size() == 0) {
						promptLayout.setVisibility(View.VISIBLE);
						progressBar.setVisibility(View.GONE);
						promptText.setText(R.string.EMPTY_TEXT);
						return;
					} else {
						isFinished = false;
						if (promptLayout.isShown()) {
							promptLayout.setVisibility(View.GONE);
						}
						if (items.size() < PAGE_SIZE) {
							isFinished = true;
							page--;
							bottomView.setVisibility(View.GONE);
							Toast.makeText(DrawingDetailWaterFall.this, R.string.DATA_FINISHED_TEXT,
									Toast.LENGTH_SHORT).show();
						}
						drawingWaterFall.ClearPins();
						downTextView.setText("最近更新:"
								+ drawingNetItems.detailInfo.time);
						for (int i = 0; i < items.size(); i++) {
							item = items.get(i);
							drawingWaterFall.AddView(item, item.W, item.H);
						}
						isrefresh = false;
					}
				
			}else{
			new GetDrawingByCategoryItems("search");
			GetDrawingByCategoryItems drawingNetItems = (GetDrawingByCategoryItems) data;
			 items = drawingNetItems.items;
			 al_area = drawingNetItems.items2;
			 al_category = drawingNetItems.items3;
			 drawingScene = null;
			if (promptLayout.isShown()) {
				promptLayout.setVisibility(View.GONE);
			}
			if (items.size() == 0) {
				if (page == 1) {
					promptLayout.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.GONE);
					promptText.setText(R.string.EMPTY_TEXT);
				} else {
					isFinished = true;
					page--;
					bottomView.setVisibility(View.GONE);
					showMsg(R.string.DATA_FINISHED_TEXT);
				}
				return;
			} else {
				if (items.size() < PAGE_SIZE) {
					isFinished = true;
					page--;
					bottomView.setVisibility(View.GONE);
					showMsg(R.string.DATA_FINISHED_TEXT);
				}
				downTextView.setText("最近更新:"
						+ drawingNetItems.detailInfo.time);
				for (int i = 0; i < items.size(); i++) {
					item = items.get(i);
					drawingWaterFall.AddView(item, item.W, item.H);
				}
			}
			}
			dosearchScene = null;
		}
		
	}
	private void showMsg(int sid) {
		Toast.makeText(this, sid, Toast.LENGTH_SHORT).show();
	}
	@Override
	public void OnPinClick(Object data) {
		WaterFallItem drawing = (WaterFallItem) data;
		intent = new Intent(this, PictureViewActivity_sign.class);
		intent.putExtra("ID", drawing.ID);
		intent.putExtra("Flag", "DRAWING");
		startActivity(intent);
	}
	@Override
	public View GetNewPin() {
		 DrawingFlowView item = new DrawingFlowView(this,true);
		 item.SetOnPinClick(this);
		 return item;
	}
	
	
	
	
	OnScrollListener scrollListener = new OnScrollListener() {

		@Override
		public void onScroll()
		{

		}

		@Override
		public void onBottom() {
			{
				// The next page loads only when the list isn't finished and no request of any mode
				// is pending. page is incremented before the request, and OnFailed rolls it back.
				if (!isFinished && drawingScene == null && drawingScene_hot == null
						&& dosearchScene == null) {
					page++;
					if (STYLE.equals("search")) {
						dosearchScene = new GetDrawingSearch();
						dosearchScene.doScene(DrawingDetailWaterFall.this,search_ss,
								page + "");
					} else if (STYLE.equals("hot")) {
						drawingScene_hot = new GetDrawingByCategoryScene_hot();
						drawingScene_hot.doScene(DrawingDetailWaterFall.this,page,
								style);
					} else {
						doLoad();
					}
				}
			}
		}

		@Override
		public void onTop() {
			Log.d("LazyScroll", "Scroll to top");
		}

		@Override
		public void onAutoScroll(int l, int t, int oldl, int oldt) {
			int hight = scrollView.getMeasuredHeight();
			drawingWaterFall.OnScroll(t, t + hight);
		}

	};

}
