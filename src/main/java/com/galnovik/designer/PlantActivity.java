/*
 * Shows a paged waterfall of plant pictures from the server and narrows it by one of three
 * server-supplied filter lists (category, colour, flowering season) or by a typed keyword. Filter
 * picks, search, back, retry, pull-to-refresh and reaching the bottom all end in doLoad,
 * doClearLoad or RefreshItem, which start a GetServicePlantsScene through doPlantScene. OnSuccess
 * and OnFailed are its callbacks: they add pins or show the prompt. plantScene stays non-null from
 * the start of a plant request until its callback. A load asked for in that time sets
 * reloadPending, so the answer is dropped and the load is run again. reloadWaterFall must come
 * before a fresh load so that the page, pins and scroll start over.
 */
package com.galnovik.designer;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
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
import com.galnovik.designer.logic.GetColorInfoScene;
import com.galnovik.designer.logic.GetFlorescenceInfoScene;
import com.galnovik.designer.logic.GetPlantCategoryRootScene;
import com.galnovik.designer.logic.GetServicePlantsScene;
import com.galnovik.model.GetPlantCategoryRootItems;
import com.galnovik.model.GetServicePlantsCategoryItem;
import com.galnovik.model.GetServicePlantsItems;
import com.galnovik.model.WaterFallItem;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.ui.home.plant_new.PlantNewDetailActivity;
import com.galnovik.ui.view.GalnovikDialogView;
import com.galnovik.uikit.RefreshableView;
import com.galnovik.uikit.RefreshableView.RefreshListener;
import com.galnovik.uikit.waterfall.FlowView;
import com.galnovik.uikit.waterfall.IPinViewFactory;
import com.galnovik.uikit.waterfall.LazyScrollView;
import com.galnovik.uikit.waterfall.WaterfallView;

import java.util.ArrayList;

/**
 * Acts as pin factory and pin click handler for the waterfall, click listener for the filter bars
 * and search views, and callback for plant requests.
 */
public class PlantActivity extends BaseActivity implements IPinViewFactory,FlowView.IOnPinClick, OnClickListener, OnSceneCallBack{

	RadioListAdapter cateAdapter;
	RadioListAdapter colorAdapter;
	RadioListAdapter seasonAdapter;
	RadioListAdapter typeAdapter;
	
	TextView cateText;
	TextView colorText;
	TextView dateText;
	
	String plantCate;
	RelativeLayout plant_cate;
	
	/**
	 * Page to request, starting at 1; onBottom raises it and a failed later page steps it back.
	 */
	int page = 1;
	/**
	 * Applied filter ids; -1 means that filter is not set.
	 */
	int cateid = -1;
	int color = -1;
	int date = -1;
	//上一次选择的筛选值
	String Keyword = "null";
	int save_cateid = -1;
	int save_color = -1;
	int save_date = -1;
	/**
	 * save_Keyword is the keyword sent with every plant request; the string "null" marks no
	 * keyword, and the back button and pull-to-refresh test for it.
	 */
	String save_Keyword = "null";
	//从上个页面传入的植物名称
	String intentWord = "";
	
	
	ViewGroup mainGroup;
	
	PopupWindow popWindow;
	TextView popText;
	View popView;
	ListView popList;
	
	WaterfallView plantWaterFall;
	LazyScrollView scrollView;
	Intent intent;
	EditText search_edit;
	LinearLayout promptLayout;
	ImageView promptRefresh;
	TextView promptText;
	ProgressBar progressBar;
	/**
	 * send_sort holds the category id as text, or "null" when no category applies.
	 */
	String send_sort = "null";
	String send_color = "null";
	
	/**
	 * A page shorter than this is taken as the last one.
	 */
	final int PAGE_SIZE = 20;
	/**
	 * isFinished stops onBottom from asking for more pages; isFirst lets doLoad read the intent
	 * extra only on its first run.
	 */
	boolean isFinished = false;
	boolean isFirst = true;
	/** Set when a load is asked for while a plant request is outstanding. */
	boolean reloadPending = false;

	LinearLayout bottomView;
	
	GetPlantCategoryRootScene plantCateScene;
	ArrayList<GetServicePlantsCategoryItem> plantCateData = new ArrayList<GetServicePlantsCategoryItem>();
	
	GetColorInfoScene plantColorScene;
	ArrayList<GetServicePlantsCategoryItem> plantColorData = new ArrayList<GetServicePlantsCategoryItem>();
	
	GetFlorescenceInfoScene plantSeasonScene;
	ArrayList<GetServicePlantsCategoryItem> plantSeasonData = new ArrayList<GetServicePlantsCategoryItem>();
	
	TextView search_text;
	LinearLayout search_linear;
	
	GetServicePlantsScene plantScene;
	/**
	 * Holds the last page returned by the server; item is reused as the loop cursor in OnSuccess.
	 */
	ArrayList<WaterFallItem> items = new ArrayList<WaterFallItem>();
	WaterFallItem item = new WaterFallItem();
	
	ImageView search_plant;
	
	//下拉刷新的控件
	RefreshableView refreshView;
	ImageView cateLastImage,colorlastImage,seasonlastImage,imageview_popupwindow;
	//搜索框的弹出层
	GalnovikDialogView childDialogView;
	View search_view;
	
	/**
	 * The three filter bars; each opens its popup list through onClick.
	 */
	int[] linearids = {R.id.plant_cate_linear,R.id.plant_color_linear,R.id.plant_season_linear};
	
	/**
	 * Type codes given to each RadioListAdapter and read back with getType() to tell which list
	 * the popup is showing.
	 */
	final int CATEGORY = 0;
	final int COLOR = 1;
	final int SEASON = 2;
	
	/**
	 * Selected row in each popup list, -1 for none; passed to the adapters so a reopened list
	 * shows the selection.
	 */
	int cateIndex = -1;
	int colorIndex = -1;
	int seasonIndex = -1;
	/** The type of the filter picked last; -1 before any pick. */
	int pickType = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The root view is kept in mainGroup so init can find its children and hand it to the
		// search dialog.
		mainGroup = (ViewGroup) getLayoutInflater().inflate(R.layout.plant_fall_layout, null);
		setContentView(mainGroup);
		init();
	}
	
	/**
	 * Wires the views, popup list and search dialog, issues the first load, then installs the
	 * refresh and retry listeners.
	 */
	private void init(){
		mainGroup.findViewById(R.id.my_common_back_btn).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//没有筛选条件和关键字时才退出，否则清空条件重新加载
				if(cateid==-1&&color==-1&&date==-1&&save_Keyword=="null"){
					finish();
				}else{
					// The keyword is cleared before doClearLoad because doClearLoad copies
					// save_Keyword into Keyword; the request then goes out with no filter or
					// keyword from page 1.
					save_Keyword="null";
					search_edit.setText("");
					reloadWaterFall();
					doClearLoad();
				}

			}
		});
		
		cateText = (TextView) mainGroup.findViewById(R.id.plant_cate_text);
		colorText = (TextView) mainGroup.findViewById(R.id.plant_color_text);
		dateText = (TextView) mainGroup.findViewById(R.id.plant_date_text);
		//搜索框
		search_view = getLayoutInflater().inflate(R.layout.drawing_search, null);
		search_edit = (EditText)search_view.findViewById(R.id.edittext_popupwindow);
		search_text = (TextView)search_view.findViewById(R.id.textview_popupwindow);
		search_linear = (LinearLayout)search_view.findViewById(R.id.linear_search);
		imageview_popupwindow =(ImageView) search_view.findViewById(R.id.imageview_popupwindow);
		imageview_popupwindow.setOnClickListener(this);
		search_text.setOnClickListener(this);
		search_linear.setOnClickListener(this);
		promptLayout = (LinearLayout) mainGroup.findViewById(R.id.prompt_linear);
		progressBar = (ProgressBar) mainGroup.findViewById(R.id.prompt_progress);
		promptText = (TextView) mainGroup.findViewById(R.id.prompt_text);
		promptRefresh = (ImageView) mainGroup.findViewById(R.id.prompt_refresh);
		search_plant = (ImageView) mainGroup.findViewById(R.id.search_plant);
		// The search layout is shown over mainGroup by this dialog view, toggled with OnViewShow
		// and OnViewHide.
		childDialogView = new GalnovikDialogView(search_view, mainGroup);
		search_plant.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				childDialogView.OnViewShow();
				//获取焦点并且让软键盘弹出
				search_edit.setFocusable(true);
				search_edit.setFocusableInTouchMode(true);
				search_edit.requestFocus();
				search_edit.requestFocusFromTouch();
				InputMethodManager imm = (InputMethodManager) search_edit.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
				// 显示虚拟键盘
				imm.showSoftInput(search_edit, 0);
			}
		});
		refreshView=(RefreshableView) mainGroup.findViewById(R.id.plant_main_refreshView);
		refreshView.setlisttype("getRefresh_time_plant");;

		bottomView = (LinearLayout) mainGroup.findViewById(R.id.bottom_addview);
		
		plantWaterFall = (WaterfallView)mainGroup.findViewById(R.id.plant_waterfall);
		// The waterfall asks this activity for each new pin view through GetNewPin.
		plantWaterFall.Init(this);
		plantWaterFall.setmPinViewFactory(this);
		scrollView = (LazyScrollView)mainGroup.findViewById(R.id.plant_scrollview);
		scrollView.getView();
		// Scroll events drive paging through onBottom and pass the visible range to the waterfall
		// through onAutoScroll.
		scrollView.setOnScrollListener(scrollListener);
		for(int i=0;i<linearids.length;i++)
			mainGroup.findViewById(linearids[i]).setOnClickListener(this);

		popView = getLayoutInflater().inflate(R.layout.plant_list_layout, null);
		popList = (ListView) popView.findViewById(R.id.plant_list);
		popText = (TextView) popView.findViewById(R.id.plant_list_title);
		popText.setOnClickListener(this);
		popWindow = new PopupWindow(popView,LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		popWindow.setOutsideTouchable(true);
		popWindow.setFocusable(true);
		// A background drawable together with outside touch lets the popup close when the user
		// taps outside it.
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		popList.setOnItemClickListener(listClick);
		popText.setOnClickListener(this);
		// First load; doLoad may take the keyword from the intent extra here.
		doLoad();
		//主页面的下拉刷新
		refreshView.setRefreshListener(new RefreshListener() {
		
			@Override
			public void onRefresh(RefreshableView view) {
				//没有关键字搜索时刷新全部，否则重新加载该关键字的内容
				if(save_Keyword.equals("null")){
					RefreshItem();
				}else{
					// With a keyword the list reloads page 1 for it, and the refresh indicator is
					// closed at once rather than in the callback.
					reloadWaterFall();
					doLoad();
					refreshView.finishRefresh();
				}
				
				
			}
		});
		promptRefresh.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Retry button, shown only after a network error on page 1.
				page = 1;
				reloadWaterFall();
				doLoad();
			}
		});
	}
	
	/**
	 * Drops all three filters and their list selections, keeps the current save_Keyword and
	 * requests page 1. Callers run reloadWaterFall first.
	 */
	private void doClearLoad(){
		page = 1;
		cateid = -1;
		send_sort = "null";
		color = -1;
		date = -1;
		save_cateid = -1;
		save_color = -1;
		save_date = -1;
		// Keyword follows save_Keyword, so the reset leaves the keyword as the caller set it.
		Keyword = save_Keyword;
		cateText.setText("植物类别");
		colorText.setText("色 彩");
		dateText.setText("花 期");
		cateIndex = -1;
		colorIndex = -1;
		seasonIndex = -1;
		// An adapter exists only after its list has been opened once.
		if(cateAdapter!=null){
			cateAdapter.updateIndex(cateIndex);
		}
		if(colorAdapter!=null){
			colorAdapter.updateIndex(colorIndex);
		}
		if(seasonAdapter!=null){
			seasonAdapter.updateIndex(seasonIndex);
		}
		// OnSuccess and OnFailed set plantScene back to null, so a non-null scene means a plant
		// request is still outstanding; the load is then asked for again when it answers.
		if(plantScene == null){
			plantScene = new GetServicePlantsScene();
			doPlantScene();
			// The popup is closed because its list selection has just been reset.
			popWindow.dismiss();
		}else{
			reloadPending = true;
		}
	}
	
	@Override
	public void OnPinClick(Object data) {
		WaterFallItem plant = (WaterFallItem)data;
		intent = new Intent(this, PlantNewDetailActivity.class);
		intent.putExtra("ID", plant.ID);
		intent.putExtra("NAME", plant.cnName);
		startActivity(intent);
	}
	
	@Override
	public View GetNewPin() {
		FlowView item = new FlowView(this, false);
		item.SetOnPinClick(this);
		return item;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.textview_popupwindow:
			// A non-empty trimmed keyword replaces any filters: the dialog and keyboard close, the
			// list resets and doClearLoad fetches page 1 for the keyword alone.
			save_Keyword = search_edit.getText().toString().trim();
			if(save_Keyword.equals("")){
				Toast.makeText(this, "请输入要搜索的关键字!", Toast.LENGTH_SHORT).show();
			}else{
				if(childDialogView!=null&&childDialogView.isShown()){
					childDialogView.OnViewHide();
					InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					if(imm.isActive())
						imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
				}
				reloadWaterFall();
				doClearLoad();
				
			}
			break;
		case R.id.linear_search:
			// A tap on linear_search only closes the dialog and keyboard, without searching.
			if(childDialogView!=null&&childDialogView.isShown()){
				childDialogView.OnViewHide();
				InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				if(imm.isActive())
					imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
			}
			break;
		case R.id.plant_cate_linear:
				// Each tap fetches the category list again; on success the list shows the stored
				// selection, and the popup opens below the bar even when no categories came back.
				plantCateScene = new GetPlantCategoryRootScene();
				plantCateScene.doScene(new OnSceneCallBack() {
					
					@Override
					public void OnSuccess(Object data, NetSceneBase netScene) {
						GetPlantCategoryRootItems items = (GetPlantCategoryRootItems)data;
						plantCateData = items.cate;
						if(plantCateData!=null){
							// The adapter shows items.data while listClick reads ids and titles
							// from items.cate at the same position, so the two lists are expected
							// in the same order.
							cateAdapter = new RadioListAdapter(PlantActivity.this, items.data, CATEGORY);
							cateAdapter.updateIndex(cateIndex);
							popText.setText("植物类别");
							if(cateAdapter!=null){
								popList.setAdapter(cateAdapter);
								popList.invalidate();
							}
						}
						popWindow.showAsDropDown(v, 0, 4);
					}
					
					@Override
					public void OnFailed(int status, String info, NetSceneBase netScene) {
						Toast.makeText(PlantActivity.this, info, Toast.LENGTH_SHORT).show();
					}
				});
			break;
		case R.id.plant_color_linear:
			// Same flow as the category bar, for the colour list.
			plantColorScene = new GetColorInfoScene(); 
			plantColorScene.doScene(new OnSceneCallBack() {
				
				@Override
				public void OnSuccess(Object data, NetSceneBase netScene) {
					GetPlantCategoryRootItems items = (GetPlantCategoryRootItems)data;
					plantColorData = items.cate;
					if(plantColorData!=null){
						colorAdapter = new RadioListAdapter(PlantActivity.this, items.data, COLOR);
						colorAdapter.updateIndex(colorIndex);
						popText.setText("色 彩");
						if(colorAdapter!=null){
							popList.setAdapter(colorAdapter);
							popList.invalidate();
						}
					}
					popWindow.showAsDropDown(v, 0, 4);
				}
				
				@Override
				public void OnFailed(int status, String info, NetSceneBase netScene) {
					Toast.makeText(PlantActivity.this, info, Toast.LENGTH_SHORT).show();
				}
			});
			
			break;
		case R.id.plant_season_linear:
			// Same flow as the category bar, for the flowering-season list.
			plantSeasonScene = new GetFlorescenceInfoScene(); 
			plantSeasonScene.doScene(new OnSceneCallBack() {
				
				@Override
				public void OnSuccess(Object data, NetSceneBase netScene) {
					GetPlantCategoryRootItems items = (GetPlantCategoryRootItems)data;
					plantSeasonData = items.cate;
					if(plantSeasonData!=null){
						seasonAdapter = new RadioListAdapter(PlantActivity.this, items.data, SEASON);
						seasonAdapter.updateIndex(seasonIndex);
						popText.setText("花 期");
						if(seasonAdapter!=null){
							popList.setAdapter(seasonAdapter);
							popList.invalidate();
						}
					}
					popWindow.showAsDropDown(v, 0, 4);
				}
				
				@Override
				public void OnFailed(int status, String info, NetSceneBase netScene) {
					Toast.makeText(PlantActivity.this, info, Toast.LENGTH_SHORT).show();
				}
			});
			break;
		case R.id.plant_list_title:
			//点击弹出列表的标题时清除对应的筛选条件
			if(popWindow!=null&&popWindow.isShowing())
				popWindow.dismiss();
			// The popup title tells which list is open; only that filter is cleared, and the other
			// two stay in effect for the reload.
			String popTextTitle = popText.getText().toString();
			if(popTextTitle.equals("植物类别")){
				reloadWaterFall();
				save_cateid =-1;
				cateid = -1;
				send_sort = "null";
				cateText.setText("植物类别");
				cateAdapter.updateIndex(-1);
				doLoad();
			}
			if(popTextTitle.equals("色 彩")){
				reloadWaterFall();
				save_color =-1;
				color = -1;
				colorText.setText("色 彩");
				colorAdapter.updateIndex(-1);
				doLoad();
			}
			if(popTextTitle.equals("花 期")){
				reloadWaterFall();
				date =-1;
				save_date = -1;
				dateText.setText("花 期");
				seasonAdapter.updateIndex(-1);
				doLoad();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Applies a picked row. The type comes from the adapter's type code and is stored in pickType
	 * so doPlantScene sends this filter. The other two filters are restored from their save_
	 * copies before page 1 reloads.
	 */
	AdapterView.OnItemClickListener listClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			int type = ((RadioListAdapter)popList.getAdapter()).getType();
			pickType = type;
			switch (type) {
			case CATEGORY:
				cateIndex = position;
				cateAdapter.updateIndex(cateIndex);
				plantCate = plantCateData.get(cateIndex).title;
				cateText.setText(plantCate);
				cateid = plantCateData.get(cateIndex).id;
				save_cateid = cateid;
				// send_sort carries the category id as text.
				send_sort = ""+cateid;
				color = save_color;
				date = save_date;
				Keyword = save_Keyword;

	            reloadWaterFall();
				doLoad();
				break;
			case COLOR:
				colorIndex = position;
				colorAdapter.updateIndex(position);
				color = plantColorData.get(colorIndex).id;
				// Colour and season picks keep any saved category in send_sort.
				if(save_cateid==-1){
					send_sort = "null";
				}else{
					send_sort = save_cateid+"";
				}
				save_color = color;
				date = save_date;
				Keyword = save_Keyword;
				colorText.setText(plantColorData.get(colorIndex).title);

				reloadWaterFall();
				doLoad();
				break;
			case SEASON:
				seasonIndex = position;
				seasonAdapter.updateIndex(position);
				date = plantSeasonData.get(seasonIndex).id;
				if(save_cateid==-1){
					send_sort = "null";
				}else{
					send_sort = save_cateid+"";
				}
				color = save_color;
				save_date = date;
				Keyword = save_Keyword;
				dateText.setText(plantSeasonData.get(seasonIndex).title);

				reloadWaterFall();
				doLoad();
				break;
			default:
				break;
			}

		}
	};
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(popWindow!=null&&popWindow.isShowing()){
			popWindow.dismiss();
			}
		return super.onTouchEvent(event);
	}
	
	@Override
	protected void onDestroy() {
		// The popup is closed before the activity goes away.
		if(popWindow!=null&&popWindow.isShowing())
			popWindow.dismiss();
		super.onDestroy();
	}
	
	LazyScrollView.OnScrollListener scrollListener = new LazyScrollView.OnScrollListener() {

		@Override
		public void onScroll() {
			
		}

		@Override
		public void onBottom() {
			//滚动到底部时加载下一页，数据已全部加载完则不再加载
			if(isFinished||plantScene!=null){
			}else{
				// The next page is requested only when no request is in flight, so repeated bottom
				// events during a load do not skip pages.
				page ++;
				doLoad();
				
			}
		}

		@Override
		public void onTop() {
			Log.d("LazyScroll", "Scroll to top");
		}

		@Override
		public void onAutoScroll(int l, int t, int oldl, int oldt) {
			// Gives the waterfall the visible vertical range, from scroll offset t to t plus the
			// view's height; for example t=600 with a 1000-pixel view passes 600 to 1600.
			int scroll_height = scrollView.getMeasuredHeight();
			plantWaterFall.OnScroll(t,t + scroll_height);
		}
		
	};
	
	/**
	 * Resets paging and the grid for a new result set and shows the loading prompt. It starts no
	 * request itself, so each caller follows it with a load.
	 */
	public void reloadWaterFall(){
		isFinished = false;
		page = 1;
		scrollView.scrollTo(0, 0);
		plantWaterFall.ClearPins();
		//显示加载进度
		progressBar.setVisibility(View.VISIBLE);
		promptText.setText(R.string.DATA_LOADING);
		promptRefresh.setVisibility(View.GONE);
		if(!bottomView.isShown()){
			bottomView.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Pull-to-refresh without a keyword reloads page 1 with the current filters. While a request
	 * is in flight it does nothing, and that request's callback closes the refresh indicator.
	 */
	private void RefreshItem(){
		if(plantScene == null){
			reloadWaterFall();
			plantScene = new GetServicePlantsScene();
			doPlantScene();
		}
	}
	
	/**
	 * Requests the current page, or sets reloadPending while a request is outstanding so that the
	 * callback repeats this call.
	 */
	private void doLoad(){
		if(save_Keyword == null){
			save_Keyword ="null";
		}
		// The search box is emptied on every load, so the typed text survives only in
		// save_Keyword.
		search_edit.setText("");
		//判断是否从上个页面传入了植物名称
		// Read once only, so that a keyword cleared later does not come back.
		if(isFirst){
			isFirst = false;
			intentWord = getIntent().getStringExtra("plant_name");
			if(intentWord!=null&&!intentWord.equals("")){
				save_Keyword = intentWord;
			}
		}
		if(plantScene == null){
			plantScene = new GetServicePlantsScene();
			if(send_sort.equals("-1")){
				send_sort = "null";
			}
			doPlantScene();
			popWindow.dismiss();
		}else{
			reloadPending = true;
		}
	}

	/**
	 * GetServicePlants takes one filter at a time: the one picked last if it is still set, else
	 * any set one (action 1 flowering season, 2 colour, 3 category), else the keyword (action 0).
	 */
	private void doPlantScene(){
		int type = pickType;
		// The last pick is dropped once its filter has been cleared; the fallback order is season,
		// colour, category. Example: pickType COLOR with color -1 and date 7 gives type SEASON,
		// action "1" and id "7". With nothing set, action "0" and id "0" go out with save_Keyword.
		if(type==CATEGORY&&cateid==-1||type==COLOR&&color==-1||type==SEASON&&date==-1||type==-1)
			type = date!=-1?SEASON:color!=-1?COLOR:cateid!=-1?CATEGORY:-1;
		String action = type==SEASON?"1":type==COLOR?"2":type==CATEGORY?"3":"0";
		int id = type==SEASON?date:type==COLOR?color:type==CATEGORY?cateid:0;
		// The keyword and page are sent with every action.
		plantScene.doServiceScene(this, action, id+"", save_Keyword, page+"");
	}
	@Override
	public void OnFailed(int status, String info, NetSceneBase netScene) {
		refreshView.finishRefresh();
		plantScene = null;
		if(reloadPending){
			reloadPending = false;
			doLoad();
			return;
		}
		// A later page that fails ends the list; status 0 on page 1 means nothing was found.
		if(page>1){
			// Steps page back to the last loaded one; isFinished then stops further paging.
			page--;
			isFinished = true;
			bottomView.setVisibility(View.GONE);
			return;
		}
		promptLayout.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		// Any other status shows the network error together with the retry button.
		promptText.setText(status==0?R.string.EMPTY_TEXT:R.string.NET_ERROR_TEXT);
		promptRefresh.setVisibility(status==0?View.GONE:View.VISIBLE);
	}

	@Override
	public void OnSuccess(Object data, NetSceneBase netScene) {
		AccountManager.getInstance().setRefresh_time_plant(System.currentTimeMillis()/1000);
		GetServicePlantsItems res = (GetServicePlantsItems)data;
		items = res.items;
		refreshView.finishRefresh();
		plantScene = null;
		if(reloadPending){
			reloadPending = false;
			doLoad();
			return;
		}
		if(promptLayout.isShown()){
			promptLayout.setVisibility(View.GONE);
		}
		// An empty page shows the empty-result prompt and leaves isFinished as it was.
		if(items.size() == 0){
			promptLayout.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			promptText.setText(R.string.EMPTY_TEXT);
		}else{
			// Example: 13 items against PAGE_SIZE 20 mark the list finished, hide the bottom
			// loader and show a toast; exactly 20 items leave paging open.
			if(items.size()<PAGE_SIZE){
				//不足一页，数据已全部加载
				isFinished = true;
				bottomView.setVisibility(View.GONE);
				showMsg(R.string.DATA_FINISHED_TEXT);
			}
			for(int i=0;i<items.size();i++){
				item = items.get(i);
				// The scene fills id, title, width, height and picurl; the pin reads ID, cnName, W,
				// H and url.
				item.ID = Integer.parseInt(item.id);
				item.cnName = item.title;
				item.W = Integer.parseInt(item.width);
				item.H = Integer.parseInt(item.height);
				item.url = item.picurl;
				// Width and height go with each pin so the waterfall can size and place it.
				plantWaterFall.AddView(item, item.W, item.H);
			}
		}
	}
	
	private void showMsg(int sid){
		Toast.makeText(this, sid, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//返回键先关闭搜索框
		if(keyCode==KeyEvent.KEYCODE_BACK&&childDialogView.isShown()){
			childDialogView.OnViewHide();
			return false;
		}
		if(keyCode==KeyEvent.KEYCODE_BACK&&!childDialogView.isShown()){
			return super.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	} 
}
