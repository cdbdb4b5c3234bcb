/*
 * Shows a paged list of designers fetched through network scenes, either filtered by industry
 * type, action and address or searched by name. onCreate builds the views in init, which starts
 * the first page through AllFresh; the activity itself is the callback for list requests, and
 * OnSuccess appends each result to the adapter and moves page forward when a full page of 20
 * arrived. Reaching the list end calls DoListLoad for the next page while isfinished is true, and
 * isclick holds off the radio, search and add buttons while a request is pending. A separate
 * callback loads the industry list used by the city picker, whose result restarts loading from
 * page 1, and a search from the popup opens a new instance of this same activity with STYLE
 * "search".
 */
package com.galnovik.designer;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovik.account.AccountManager;
import com.galnovik.adapter.DesignMainAdapter;
import com.galnovik.designer.fragment.citycontact.PinyinComparator;
import com.galnovik.designer.fragment.citycontact_goodat.CityContactActivity1;
import com.galnovik.designer.logic.GetDesignListByNameScene;
import com.galnovik.designer.logic.GetDesignListInfoScene;
import com.galnovik.designer.logic.GetIndusScene;
import com.galnovik.model.GetDesignListInfoItem;
import com.galnovik.model.GetDesignListInfoItems;
import com.galnovik.model.IndustryListItems;
import com.galnovik.model.MapItem;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.ui.view.GalnovikDialogView;
import com.galnovik.uikit.RefreshableView;

import java.util.ArrayList;
import java.util.Arrays;

public class DesignMainActivity extends BaseActivity implements OnSceneCallBack{
	ListView design_listview;
	GetDesignListInfoScene dolistScene;
	RadioGroup checkedRroup;
	RadioButton design_radiobt01,design_radiobt02;
	Intent intent;
	LinearLayout design_sx_linear,design_waterfall_add_btn;
	ArrayList<GetDesignListInfoItem> al;
	GetDesignListInfoItems items;
	DesignMainAdapter adapter;
	View listFootView;
	ViewGroup mainGroup;
	LinearLayout promptLayout;
	ProgressBar promptProgress;
	ImageView promptRefresh;
	Button design_bt_place;
	TextView promptText;
	ImageView bidlist_search;
	RefreshableView refreshView;
	TextView downTextView;
	LinearLayout bottomView;
	
	GalnovikDialogView childDialogView;
	LinearLayout search_linear;
	TextView search_text;
	EditText search_edit;
	ImageView imageview_popupwindow;
	/**
	 * onActivityResult applies a picker result only when both of these codes match.
	 */
	final int Request_code = 1;
	final int Result_code = 2;
	/**
	 * Replaced in init by the "STYLE" extra; the value "search" switches every list request to the
	 * by-name scene.
	 */
	String STYLE = "null";
	String search_name = "";
	LinearLayout design_detail_back_btn;
	GetDesignListByNameScene donameScene;
	private View search_view;
	/**
	 * Filter values sent with each list request; the picker result in onActivityResult overwrites
	 * address, action and o_type.
	 */
	String address="all";
	/**
	 * One-based page number; AllFresh resets it to 1 and OnSuccess increments it after a full
	 * page.
	 */
	int page=1;
	String action="0";
	String o_type = "0";
	/**
	 * False while a list request is pending; OnSuccess and OnFailed set it back to true.
	 */
	private boolean isclick = true;
	/**
	 * True when another page may exist; onScroll clears it before asking for the next page, so one
	 * scroll reaches the server only once per page.
	 */
	boolean isfinished = false;
	GetIndusScene getIndusScene;
	IndustryListItems industryListItems;
	ArrayList<MapItem> map_items;
	/**
	 * Keeps the picker from being opened twice before its result returns; onActivityResult sets it
	 * back to true.
	 */
	boolean isdiqu = true;
	/**
	 * Set by AllFresh so the next OnSuccess clears the adapter before adding rows; next-page loads
	 * leave it false and append instead.
	 */
	boolean isfresh = false;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated first because init looks up every main view through mainGroup.
		mainGroup = (ViewGroup)getLayoutInflater().inflate(R.layout.design_main_layout, null);
		// The industry list request starts at once; its result arrives in induscallBack.
		getIndusScene = new GetIndusScene();
		getIndusScene.doScene(induscallBack);
		setContentView(mainGroup);
		init();
		// The city list from MainActivity is reused when present; otherwise it is built from the
		// app_city string on a background thread.
		if(MainActivity.city_main == null){
			CITY = getResources().getString(R.string.app_city);
			MathForNick();
		}else{
			city_ss = MainActivity.city_main;
		}
	}
	
	private void init() {
		design_detail_back_btn = (LinearLayout)mainGroup.findViewById(R.id.design_detail_back_btn);
		design_detail_back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		checkedRroup = (RadioGroup)mainGroup.findViewById(R.id.design_radiogroup);
		design_radiobt01 = (RadioButton)mainGroup.findViewById(R.id.design_radiobt01);
		design_radiobt02 = (RadioButton)mainGroup.findViewById(R.id.design_radiobt02);
		design_listview = (ListView)mainGroup.findViewById(R.id.design_listview);
		design_listview.setOnItemClickListener(onitemclick);
		design_listview.setOnScrollListener(onscroll);
		design_sx_linear = (LinearLayout)mainGroup.findViewById(R.id.design_sx_linear);
		design_waterfall_add_btn = (LinearLayout)mainGroup.findViewById(R.id.design_waterfall_add_btn);
		design_waterfall_add_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isclick){
					// With no user id (null or empty) the button opens LoginActivity; with a user
					// id the click does nothing.
					if(AccountManager.getInstance().getUserid() == null || AccountManager.getInstance().getUserid().length() <= 0){
						intent = new Intent(DesignMainActivity.this,LoginActivity.class);
						startActivity(intent);
					}
				}
			}
		});
		refreshView = (RefreshableView) mainGroup.findViewById(R.id.design_listview_refreshView);
		refreshView.setlisttype("getRefresh_time_design");
		downTextView = (TextView) refreshView.findViewById(R.id.refresh_time);
		refreshView.setRefreshListener(new RefreshableView.RefreshListener() {
			
			@Override
			public void onRefresh(RefreshableView view) {
				// Pull-to-refresh reloads from page 1, replacing the rows already shown.
				page =1;
				AllFresh();
			}
		});
		bidlist_search = (ImageView)mainGroup.findViewById(R.id.design_search);
		bidlist_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isclick){
					// Shows the search popup and opens the soft keyboard on its text field.
					childDialogView.OnViewShow();
					search_edit.setFocusable(true);
					search_edit.setFocusableInTouchMode(true);
					search_edit.requestFocus();
					search_edit.requestFocusFromTouch();
					InputMethodManager imm = (InputMethodManager)search_edit.getContext().getSystemService(INPUT_METHOD_SERVICE);
					imm.showSoftInput(search_edit,0);
				}
			}
		});
		design_bt_place = (Button)mainGroup.findViewById(R.id.design_bt_place);
		design_bt_place.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the current action, the industry names (null until they have loaded) and
				// the address to the picker; the choice comes back through onActivityResult.
				if(isdiqu){
					isdiqu = false;
					intent = new Intent(DesignMainActivity.this,CityContactActivity1.class);
					intent.putExtra("action", action);
					intent.putStringArrayListExtra("names", industryListItems == null ? null : industryListItems.names);
					intent.putExtra("address", address);
					startActivityForResult(intent, Request_code);
				}
			}
		});
		checkedRroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
		
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Switching tabs is ignored while a request is pending; each tab sets action,
				// swaps the two buttons' colors and reloads from page 1 with the loading prompt
				// shown.
				if(isclick){
					switch (checkedId) {
					case R.id.design_radiobt01:
						action = "0";
						design_radiobt02.setTextColor(Color.parseColor("#999999"));
						design_radiobt01.setTextColor(Color.WHITE);
						design_radiobt02.setBackgroundColor(Color.WHITE);
						design_radiobt01.setBackgroundColor(Color.parseColor("#999999"));
						isfinished = false;
						page = 1;
						AllFresh();
						promptLayout.setVisibility(View.VISIBLE);
						promptProgress.setVisibility(View.VISIBLE);
						promptText.setText("正在载入中，请稍后......");
						
						break;
					case R.id.design_radiobt02:
						action = "1";
						design_radiobt01.setTextColor(Color.parseColor("#999999"));
						design_radiobt02.setTextColor(Color.WHITE);
						design_radiobt01.setBackgroundColor(Color.WHITE);
						design_radiobt02.setBackgroundColor(Color.parseColor("#999999"));
						isfinished = false;
						page = 1;
						AllFresh();
						promptLayout.setVisibility(View.VISIBLE);
						promptProgress.setVisibility(View.VISIBLE);
						promptText.setText("正在载入中，请稍后......");
						
						break;

					default:
						break;
					}
				}
			}
		});
		//弹出的popwindow中的子控件
		
		search_view = getLayoutInflater().inflate(R.layout.drawing_search, null);
		search_edit = (EditText)search_view.findViewById(R.id.edittext_popupwindow);
		search_text = (TextView)search_view.findViewById(R.id.textview_popupwindow);
		search_linear = (LinearLayout)search_view.findViewById(R.id.linear_search);
		imageview_popupwindow = (ImageView)search_view.findViewById(R.id.imageview_popupwindow);
		
		// All three popup views share searchclick, which branches on the clicked view's id.
		imageview_popupwindow.setOnClickListener(searchclick);
		search_text.setOnClickListener(searchclick);
		search_linear.setOnClickListener(searchclick);
		
		
		// The footer holds bottomView, the progress row shown while a next page loads.
		listFootView = getLayoutInflater().inflate(R.layout.bottom_progress, null);
		// These lookups go through the activity, which works because onCreate calls setContentView
		// before init.
		promptLayout = (LinearLayout)findViewById(R.id.prompt_linear);
	    promptProgress = (ProgressBar)findViewById(R.id.prompt_progress);
	    promptText = (TextView)findViewById(R.id.prompt_text);
	    promptRefresh =(ImageView)findViewById(R.id.prompt_refresh);
	    bottomView = (LinearLayout)listFootView.findViewById(R.id.bottom_addview);
		design_listview.addFooterView(listFootView);
		adapter = new DesignMainAdapter(DesignMainActivity.this);
		promptRefresh.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Retry after an error reloads from page 1, and reloads the industry list if it is missing.
				if(industryListItems == null){
					getIndusScene = new GetIndusScene();
					getIndusScene.doScene(induscallBack);
				}
				AllFresh();
				isclick = false;
			}
		});
		// Search mode hides the filter bar and loads results by search_name instead of by filters.
		STYLE = getIntent().getStringExtra("STYLE");
		if(STYLE.equals("search"))
		{
			search_name = getIntent().getStringExtra("search_ss");
			design_sx_linear.setVisibility(View.GONE);
			isfinished = false;
			isclick = false;
		}
		else{
			isclick = false;
		}
		// The first page loads as soon as the views and adapter are ready.
		promptLayout.setVisibility(View.VISIBLE);
		childDialogView = new GalnovikDialogView(search_view, mainGroup);
		design_listview.setAdapter(adapter);
		page =1;
		AllFresh();
	}
	OnSceneCallBack induscallBack = new OnSceneCallBack() {
		
		@Override
		public void OnSuccess(Object data, NetSceneBase netScene) {
			// map_items lets onActivityResult turn the picker's position into an industry id.
			getIndusScene = null;
			industryListItems = (IndustryListItems) data;
			map_items = industryListItems.items;
		}
		
		@Override
		public void OnFailed(int status, String info, NetSceneBase netScene) {
			// On failure the prompt shows the network error text and the retry icon; retry reloads
			// the industry list because industryListItems is still null.
			isclick = true;
			isfinished = true;
			if(!promptLayout.isShown())
				promptLayout.setVisibility(View.VISIBLE);
			promptProgress.setVisibility(View.GONE);
			promptText.setText(R.string.NET_ERROR_TEXT);
			promptRefresh.setVisibility(View.VISIBLE);
		}
	};
	/**
	 * 处理软键盘搜索
	 */
	View.OnClickListener searchclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imageview_popupwindow:
			case R.id.textview_popupwindow:
				InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(INPUT_METHOD_SERVICE);
				if(imm.isActive()){
					imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
				}
				// The typed text opens a new instance of this activity in search mode.
				String search_ss = ""+search_edit.getText();
				Intent intent = new Intent();
				intent.setClass(DesignMainActivity.this, DesignMainActivity.class);
				intent.putExtra("search_ss", ""+search_ss);
				intent.putExtra("STYLE", "search");
				startActivity(intent);
				InputMethodManager imm2 = (InputMethodManager)v.getContext().getSystemService(INPUT_METHOD_SERVICE);
				if(imm2.isActive()){
					imm2.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
				}
				// If this screen already shows search results it closes, so repeated searches do
				// not pile up screens.
				if(STYLE.equals("search"))
					finish();
				break;
			// Tapping the popup's outer area hides the popup and the keyboard.
			case R.id.linear_search:
				if(childDialogView != null && childDialogView.isShown()){
					childDialogView.OnViewHide();
					 imm = (InputMethodManager)v.getContext().getSystemService(INPUT_METHOD_SERVICE);
					if(imm.isActive()){
						imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
					}
				}
				break;

			default:
				break;
			}
		}
	};
	@Override
	public void OnFailed(int status, String info, NetSceneBase netScene) {
		// Shows the error prompt; isfinished is set true and page is unchanged, so reaching the
		// list end asks for the same page again.
		isclick = true;
		isfinished = true;
		if(!promptLayout.isShown())
			promptLayout.setVisibility(View.VISIBLE);
		promptProgress.setVisibility(View.GONE);
		promptText.setText(R.string.NET_ERROR_TEXT);
		promptRefresh.setVisibility(View.VISIBLE);
		dolistScene = null;
	}

	@Override
	public void OnSuccess(Object data, NetSceneBase scene) {
		// Stores the refresh time in seconds for the pull-to-refresh header.
		AccountManager.getInstance().setRefresh_time_design(System.currentTimeMillis()/1000);
		refreshView.finishRefresh();
		bottomView.setVisibility(View.GONE);
		isclick = true;
		if(promptLayout.isShown())
			promptLayout.setVisibility(View.GONE); 
		// A reload clears the old rows here, only once its response has arrived.
		if(isfresh){
			adapter.ClearItems();
			isfresh =false;
		}
		if (scene instanceof GetDesignListInfoScene) {
			items = (GetDesignListInfoItems)data;
		}
		else if(scene instanceof GetDesignListByNameScene){
			items = (GetDesignListInfoItems)data;
		}
		al = items.al_item;
		// Pages hold 20 rows: 1 to 19 rows means the last page, 0 rows on page 1 shows the empty
		// message, and 20 or more increments page. For example page 1 returns 20, page becomes 2
		// and paging stays on; page 2 returns 7, a toast shows and paging stops.
		if(al.size()<20 && al.size() >0){
			bottomView.setVisibility(View.GONE);
			Toast.makeText(this, "全部加载完毕", 0).show();
			isfinished = false;
		}else if(al.size()==0){
			isfinished = false;
			Toast.makeText(DesignMainActivity.this, "全部加载完毕", 0).show();
			if(page == 1){
				promptProgress.setVisibility(View.GONE);
				if(!promptLayout.isShown())
					promptLayout.setVisibility(View.VISIBLE);
				promptText.setText("暂无此类别信息");
				
			}
		}else{
			isfinished = true;
			page++;
		}
		adapter.AddItems(al);
	}
	
	/**
	 * Restarts from page 1; the scene is chosen by STYLE, and OnSuccess replaces the list because
	 * isfresh is set.
	 */
	public void AllFresh(){
		page = 1;
		isclick = false;
		isfresh = true;
		if(STYLE.equals("search"))
		{
			donameScene = new GetDesignListByNameScene();
			donameScene.doNeedScene(this, search_name,page);
		}
		else{
			dolistScene = new GetDesignListInfoScene();
			dolistScene.doNeedScene(DesignMainActivity.this,o_type,action,address,page);
		}
	}
	
	/**
	 * Requests the current value of page without setting isfresh, so the rows are appended to the
	 * list.
	 */
	public void DoListLoad(){
		isclick = false;
		if(STYLE.equals("search"))
		{
			donameScene = new GetDesignListByNameScene();
			donameScene.doNeedScene(this, search_name,page);
		}
		else{
			dolistScene = new GetDesignListInfoScene();
			dolistScene.doNeedScene(DesignMainActivity.this,o_type,action,address,page);
		}
	}
	
	AdapterView.OnItemClickListener onitemclick = new ProjectOnItemClick();
	private class ProjectOnItemClick implements AdapterView.OnItemClickListener
	{
		public void onItemClick(AdapterView<?> parent, View view, int pos,
				long id) {
			// A position at or past the adapter count is the footer row, which opens nothing.
			if (pos >= adapter.getCount())
				return;
			intent = new Intent();
			intent.setClass(DesignMainActivity.this,MyZoneActivity.class);
			// Opens MyZoneActivity for the designer in the clicked row, passing its uid.
			intent.putExtra("userid", ""+adapter.al.get(pos).uid);
			startActivity(intent);
		}
	}
	
	AbsListView.OnScrollListener onscroll = new AbsListView.OnScrollListener() {
		
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			
		}
		
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// The total count includes the footer, so the next page is requested once the last row
			// is visible and more may exist.
			if(isfinished)
				if(firstVisibleItem + visibleItemCount == totalItemCount){
					isfinished = false;
					bottomView.setVisibility(View.VISIBLE);
					DoListLoad();
				}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reset on every result, including cancel, so the picker can be opened again.
		isdiqu = true;
		if(Request_code == requestCode && Result_code == resultCode && data != null){
			if(!"".equals(data)){
				int position = data.getExtras().getInt("o_type");
				// A position of -1 means no industry and sends o_type "0"; otherwise the position
				// selects an entry of map_items.
				if(position == -1){
					o_type = "0";
				}else{
					o_type = ""+map_items.get(position).id;
				}
				address = data.getExtras().getString("address");
				action = data.getExtras().getString("action");
				isclick = true;
				isfinished = false;
				// A new filter always reloads from page 1.
				page = 1;
				AllFresh();
			}
		}
	}
	public static String [] city_ss;
	String CITY="";
	
	/**
	 * Splits CITY on spaces and sorts the parts with PinyinComparator on a background thread,
	 * storing them in the shared static city_ss.
	 */
	public void MathForNick(){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				String [] strarray = CITY.split(" ");
				city_ss = strarray;
				Arrays.sort(city_ss, new PinyinComparator());
			}
		}).start();
		
	}
	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
	    // Handle the back button  
	    if ((keyCode == KeyEvent.KEYCODE_BACK)&& childDialogView.isShown()) { 
	    	childDialogView.OnViewHide();
	    	return false;
	    }else if((keyCode == KeyEvent.KEYCODE_BACK)&& !childDialogView.isShown()){
	    	return super.onKeyDown(keyCode, event);
	    }else{
	    	return super.onKeyDown(keyCode, event);
	    }
	}
}
