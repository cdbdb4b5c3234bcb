/*
 * Shows a paged list of bid entries, loaded either by place and status filter or, when the
 * launching intent's STYLE is "search", by a title search. Every request goes out through AllFresh
 * or the scroll listener with the shared page, address, status and title fields, and the answer
 * returns through OnSuccess or OnFailed. The isfresh flag decides whether the adapter is emptied
 * before new items are appended, and isfinished decides whether scrolling to the bottom may fetch
 * the next page. A city picker started for a result changes address and status, and the search
 * popup opens a new instance of this activity in search mode.
 */
package com.galnovik.designer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovik.account.AccountManager;
import com.galnovik.adapter.BidlistMainAdapter;
import com.galnovik.designer.fragment.citycontact.CityContactActivity;
import com.galnovik.designer.fragment.citycontact.PinyinComparator;
import com.galnovik.designer.logic.GetBidListByNameScene;
import com.galnovik.designer.logic.GetBidListInfoScene;
import com.galnovik.model.GetBidListInfoItem;
import com.galnovik.model.GetBidListInfoItems;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.ui.view.GalnovikDialogView;
import com.galnovik.uikit.RefreshableView;

import java.util.ArrayList;
import java.util.Arrays;

/** 招投标列表 */
public class BidlistMainActivity extends BaseActivity implements
		OnSceneCallBack {
	ListView bidlist_listview;
	Intent intent;
	ImageView bidlist_search;
	EditText search_edit;
	ImageView imageview_popupwindow;
	TextView search_text;
	RadioButton bidlist_radiobt01, bidlist_radiobt02;LinearLayout bidlist_sx_linear;
	GetBidListInfoScene getinfoScene;
	GetBidListInfoItems items;
	GetBidListByNameScene bynameScene;
	/**
	 * title is only sent in search mode; address and status go with filtered requests, and status
	 * is set to "1" or "0" by the two radio buttons.
	 */
	String title="",address="all",status = "1";
	View listFootView;
	LinearLayout promptLayout, bottomView;
	RadioGroup checkedRroup;
	ImageView promptRefresh;
	TextView promptText;
	Button information_seed_bt_place;
	TextView downTextView;
	ArrayList<GetBidListInfoItem> al;
	BidlistMainAdapter adapter;
	/**
	 * Callers set page to 1 before a fresh load; the scroll listener raises it by one for each
	 * further page.
	 */
	int page=0;
	/**
	 * A reply with fewer than PASE_SIZE items (but at least one) counts as the last page.
	 * Request_code matches the literal 1 passed to startActivityForResult, and Result_code is the
	 * code the picker must return for its extras to be read.
	 */
	final int PASE_SIZE=20,Request_code=1,Result_code=2;
	ViewGroup mainGroup;
	ProgressBar promptProgress;
	String STYLE="null";
	/**
	 * isdiqu blocks a second picker launch until a result comes back; isfinished true allows the
	 * next page on scroll; isfresh true makes the next success replace the list instead of
	 * appending.
	 */
	boolean isdiqu = true,isfinished=false,isfresh=false;
	RefreshableView refreshView;
	GalnovikDialogView childDialogView;
	LinearLayout search_linear;
	/**搜索默认弹出框*/
	private View search_view;
	/**
	 * Static, so the sorted names are shared across instances; filled either from MainActivity or
	 * by MathForNick.
	 */
	public static String[] city_s;
	/**
	 * Space-separated names; MathForNick splits this string on single spaces to build city_s.
	 */
	String CITY="鞍山 安顺 阿坝 阿拉善 阿里 安康 阿克苏 安庆 阿勒泰 安阳 澳门 北京 包头 保定 巴中 蚌埠 白银 白城 白山 北海 巴彦淖尔 宝鸡 百色 本溪 保山 毕节 博尔塔拉 滨州 亳州 巴州 成都 重庆 常州 长沙 长春 赤峰 楚雄 长治 巢湖 崇左 昌吉 沧州 郴州 常德 滁州 朝阳 昌都 池州 承德 东莞 大连 东营 大庆 大同 大理 德阳 迪庆 达州 德州 丹东 大兴安岭 德宏 定西 恩施 鄂州 鄂尔多斯 福州 佛山 抚顺 阜阳 抚州 防城港 阜新 广州 贵阳 桂林 赣州 广元 果洛 固原 甘南 甘孜 广安 贵港 杭州 哈尔滨 合肥 邯郸 惠州 海口 呼和浩特 衡阳 湖州 淮北 鹤岗 海北 海东 黄南 菏泽 海南州 黑河 和田 哈密 淮安 淮南 黄山 海西 贺州 怀化 河池 呼伦贝尔 衡水 河源 红河 汉中 黄冈 黄石 鹤壁 葫芦岛 济南 济宁 嘉兴 金华 焦作 荆州 吉林 锦州 江门 景德镇 吉安 佳木斯 酒泉 金昌 鸡西 济源 晋城 揭阳 晋中 荆门 九江 昆明 昆山 喀什 克拉玛依 开封 克州 兰州 临沂 连云港 聊城 临汾 柳州 洛阳 廊坊 龙岩 六盘水 凉山 六安 丽江 临沧 陇南 拉萨 辽源 辽阳 莱芜 漯河 吕梁 丽水 临夏 林芝 娄底 来宾 泸州 乐山 马鞍山 绵阳 茂名 牡丹江 梅州 眉山 南京 宁波 南通 南宁 南昌 南充 宁德 内江 怒江 南平 南阳 那曲 萍乡 平顶山 莆田 濮阳 攀枝花 平凉 普洱 盘锦 青岛 泉州 秦皇岛 齐齐哈尔 庆阳 衢州 黔西南 钦州 黔南 曲靖 黔东南 七台河 清远 日照 日喀则 上海 深圳 沈阳 苏州 石家庄 绍兴 顺德 三亚 韶关 绥化 松原 上饶 十堰 三门峡 山南 邵阳 遂宁 商丘 朔州 随州 汕尾 四平 三峡 宿迁 三明 石嘴山 双鸭山 汕头 宿州 商洛 天津 太原 泰安 台州 唐山 泰州 塔城 铜陵 铜川 台北 铜仁 吐鲁番 天水 通辽 铁岭 通化 武汉 无锡 温州 芜湖 威海 潍坊 乌鲁木齐 梧州 吴忠 武威 渭南 乌兰察布 文山 乌海 西安 厦门 徐州 襄阳 西宁 孝感 西双版纳 新余 湘潭 锡林郭勒 兴安 邢台 新乡 湘西 忻州 咸阳 宣城 香港 信阳 咸宁 许昌 扬州 烟台 盐城 运城 义乌 岳阳 宜昌 玉林 银川 鹰潭 雅安 伊犁 玉树 宜春 营口 永州 宜宾 益阳 玉溪 阳泉 延安 榆林 云浮 延边 阳江 伊春 郑州 镇江 中山 淄博 珠海 遵义 株洲 自贡 舟山 湛江 肇庆 漳州 张掖 昭通 张家界 周口 驻马店 张家口 资阳 中卫 枣庄";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainGroup = (ViewGroup) getLayoutInflater().inflate(
				R.layout.bidlist_activity_main_layout, null);
		setContentView(mainGroup);
		init();
		// Reuses MainActivity's list when present; otherwise builds one here.
		if (MainActivity.city_main==null) {
			MathForNick();
		}else{
			city_s= MainActivity.city_main;
		}
	}
	/**
	 * Splits CITY on a background thread and sorts the array in place with PinyinComparator after
	 * it is assigned to city_s.
	 */
	public void MathForNick() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				
				String[] strarray = CITY.split(" ");
				city_s = strarray;
				Arrays.sort(city_s, new PinyinComparator());
			}
		}).start();
	}
	private void init() {
		checkedRroup = (RadioGroup) mainGroup
				.findViewById(R.id.bidlist_radiogroup);
		bidlist_radiobt01 = (RadioButton) mainGroup
				.findViewById(R.id.bidlist_radiobt01);
		bidlist_radiobt02 = (RadioButton) mainGroup
				.findViewById(R.id.bidlist_radiobt02);
		bidlist_listview = (ListView) mainGroup
				.findViewById(R.id.bidlist_listview);
		bidlist_listview.setOnItemClickListener(onitemclick);
		bidlist_listview.setOnScrollListener(onscroll);
		findViewById(R.id.drawing_detail_back_btn).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						BidlistMainActivity.this.finish();
					}
				});
		bidlist_sx_linear = (LinearLayout) mainGroup.findViewById(R.id.bidlist_sx_linear);//筛选
		// 下拉刷新
		refreshView = (RefreshableView) mainGroup
				.findViewById(R.id.bidlist_listview_refreshView);
		// Key RefreshableView uses for its refresh time; OnSuccess stores that time through
		// AccountManager.
		refreshView.setlisttype("getRefresh_time_bidlist");
		downTextView = (TextView) refreshView.findViewById(R.id.refresh_time);
		refreshView.setRefreshListener(new RefreshableView.RefreshListener() {
			@Override
			public void onRefresh(RefreshableView view) {
				// Pull-down always restarts from the first page; AllFresh sets isfresh so
				// OnSuccess drops the old rows.
				page=1;
				AllFresh();
			}
		});
		// 控件监听
		bidlist_search = (ImageView)mainGroup.findViewById(R.id.bidlist_search);
		bidlist_search.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Focus is forced on the edit box so the soft keyboard can be shown right after
				// the popup opens.
				childDialogView.OnViewShow();
				search_edit.setFocusable(true);
				search_edit.setFocusableInTouchMode(true);
				search_edit.requestFocus();
				search_edit.requestFocusFromTouch();
				InputMethodManager imm = (InputMethodManager) search_edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(search_edit, 0);
			}
		});
		information_seed_bt_place = (Button) mainGroup.findViewById(R.id.information_seed_bt_place);
		information_seed_bt_place.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cleared here and set again in onActivityResult, so repeated taps start only one
				// picker.
				if (isdiqu) {
					isdiqu=false;
					intent = new Intent(BidlistMainActivity.this,CityContactActivity.class);
					intent.putExtra("status", status);
					startActivityForResult(intent, 1);
				}
			}
		});
		checkedRroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Both cases swap the two buttons' colours, empty the list, stop paging and reload
				// page 1 with the new status.
				switch (checkedId) {
				case R.id.bidlist_radiobt01:
					status = "1";
					bidlist_radiobt02.setTextColor(Color
							.parseColor("#999999"));
					bidlist_radiobt01.setTextColor(Color.WHITE);
					bidlist_radiobt02.setBackgroundColor(Color.WHITE);
					bidlist_radiobt01.setBackgroundColor(Color
							.parseColor("#999999"));
					adapter.ClearItems();
					isfinished = false;
					onupdate();
					break;
				case R.id.bidlist_radiobt02:
					status = "0";
					bidlist_radiobt01.setTextColor(Color
							.parseColor("#999999"));
					bidlist_radiobt02.setTextColor(Color.WHITE);
					bidlist_radiobt01.setBackgroundColor(Color.WHITE);
					bidlist_radiobt02.setBackgroundColor(Color
							.parseColor("#999999"));
					adapter.ClearItems();
					isfinished = false;
					onupdate();
					break;
				}
			}
		});
		// 弹出搜索框
		search_view = getLayoutInflater().inflate(R.layout.drawing_search, null);
		search_edit = (EditText) search_view.findViewById(R.id.edittext_popupwindow);
		search_text = (TextView) search_view.findViewById(R.id.textview_popupwindow);
		search_linear = (LinearLayout) search_view.findViewById(R.id.linear_search);
		imageview_popupwindow = (ImageView) search_view.findViewById(R.id.imageview_popupwindow);
		// All three views share searchclick, which tells them apart by id.
		imageview_popupwindow.setOnClickListener(searchclick);
		search_text.setOnClickListener(searchclick);
		search_linear.setOnClickListener(searchclick);
		//最底下更多listView
		listFootView = this.getLayoutInflater().inflate(R.layout.bottom_progress, null);
		promptLayout = (LinearLayout)findViewById(R.id.prompt_linear);
		promptProgress = (ProgressBar)findViewById(R.id.prompt_progress);
		promptText = (TextView)findViewById(R.id.prompt_text);
		promptRefresh = (ImageView)findViewById(R.id.prompt_refresh);
		bottomView = (LinearLayout)listFootView.findViewById(R.id.bottom_addview);
		// The footer is added before setAdapter, which older ListView versions require for footers
		// to show.
		bidlist_listview.addFooterView(listFootView);
		adapter = new BidlistMainAdapter(this);
		bidlist_listview.setAdapter(adapter);
		
		promptRefresh.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AllFresh();
			}
		});
		// In search mode the filter bar is hidden and title comes from the "search_ss" extra.
		STYLE = this.getIntent().getStringExtra("STYLE");
		if (STYLE.equals("search")) {
			title = this.getIntent().getStringExtra("search_ss");
			bidlist_sx_linear.setVisibility(View.GONE);
			isfinished=false;//不加载更多
		}
		promptLayout.setVisibility(View.VISIBLE);
		childDialogView = new GalnovikDialogView(search_view,mainGroup);
		// First load; the prompt layout stays visible until OnSuccess hides it.
		page=1;
		AllFresh();
	}
	@Override
	public void OnFailed(int status, String info, NetSceneBase netScene) {
		// Stops the pull-down spinner and turns the prompt into an error message with a retry
		// icon; retry calls AllFresh with whatever page is current.
		refreshView.finishRefresh();
		if (!promptLayout.isShown()) {
			promptLayout.setVisibility(View.VISIBLE);
		}
		promptProgress.setVisibility(View.GONE);
		promptText.setText(R.string.NET_ERROR_TEXT);
		promptRefresh.setVisibility(View.VISIBLE);
		getinfoScene = null;
	}
	@Override
	public void OnSuccess(Object data, NetSceneBase netScene) {
		// Stores the refresh time in seconds for the pull-down header.
		AccountManager.getInstance().setRefresh_time_bidlist(System.currentTimeMillis()/1000);
		refreshView.finishRefresh();
		bottomView.setVisibility(View.GONE);
		if (STYLE.equals("search")) {
			bidlist_sx_linear.setVisibility(View.GONE);
		}else{
			bidlist_sx_linear.setVisibility(View.VISIBLE);
		}
		if (promptLayout.isShown()) {
			promptLayout.setVisibility(View.GONE);
		}
		// Clears only after a fresh load, so a scroll-triggered page (isfresh false) is appended
		// to the rows already shown.
		if (isfresh) {//下拉刷新时应清空adadpter，防止重复显示
			adapter.ClearItems();
			isfresh=false;
		}
		// Both scenes deliver the same item type, so either branch yields the same cast.
		if (netScene instanceof GetBidListInfoScene) {
			items = (GetBidListInfoItems) data;
		}else if (netScene instanceof GetBidListByNameScene) {
			items = (GetBidListInfoItems) data;
		}
		al = items.al_item;
		// With 20 items isfinished becomes true and the next bottom scroll asks for page+1; with 7
		// a toast says all is loaded and paging stops; with 0 the prompt shows a no-data text and
		// paging stops.
		if (al.size()<PASE_SIZE&&al.size()>0) {//符合条件的小于服务器索取的
			bottomView.setVisibility(View.GONE);
			Toast.makeText(this, "全部加载完毕", Toast.LENGTH_SHORT).show();
			isfinished=false;
		} else if(al.size()==0){ //未找到符合条件的，提示未找到此类型信息
			if (!promptLayout.isShown()) {
				promptLayout.setVisibility(View.VISIBLE);
			}
			isfinished=false;
			promptProgress.setVisibility(View.GONE);
			promptText.setText("暂无此类别信息");
		}else {
			isfinished=true;
		}
		// 把一次取到的内容存入集合中
		adapter.AddItems(al);
	}
	/**
	 * Resets to page 1, shows the prompt, sends the request and empties the list at once so old
	 * rows vanish while waiting.
	 */
	public void onupdate() {
		page=1;//重置页码
		promptLayout.setVisibility(View.VISIBLE);
		AllFresh();
		adapter.ClearItems();
	}
	/**
	 * Does not touch page itself, so callers must set it first; marks the request as fresh so its
	 * result replaces the list.
	 */
	public void AllFresh(){
		isfresh=true;
		if (STYLE.equals("search")) {
			bynameScene = new GetBidListByNameScene();
			bynameScene.doNeedScene(this,title,page);
		}else {
			getinfoScene = new GetBidListInfoScene();
			getinfoScene.doNeedScene(this,address,status,page);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reset for any result, including a cancelled picker, so the button works again.
		isdiqu = true;
		if (Request_code == requestCode && Result_code == resultCode) {
			status = data.getExtras().getString("status");
			address = data.getExtras().getString("address");
			// "all" is shown as the label for every place; any other address is shown as returned.
			if (address.equals("all")) {
				information_seed_bt_place.setText("全部");
			}else {
				information_seed_bt_place.setText(""+address);
			}
			isfinished=false;
			onupdate();
		}
	}
	OnScrollListener onscroll = new OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}
		@Override
		public void onScroll(AbsListView view, int index, int visibleCount,
				int totalCount) {
			// totalCount includes the footer row, so index+visibleCount equals it once the footer
			// comes into view.
			if (isfinished) {
				if (index + visibleCount == totalCount) {
					// Cleared before the request so further scroll events cannot fire a second
					// request for the same page; OnSuccess turns it back on only after a full
					// page.
					isfinished=false;
					bottomView.setVisibility(View.VISIBLE);
					page++;
					System.out.println("进入判断2");
					// The result is appended to the current rows rather than replacing them.
					isfresh=false;
					if (STYLE.equals("search")) {
						bynameScene = new GetBidListByNameScene();
						bynameScene.doNeedScene(BidlistMainActivity.this,title,page);
					}else {
						getinfoScene = new GetBidListInfoScene();
						getinfoScene.doNeedScene(BidlistMainActivity.this,address, status, page);
					}
				}
			}
		}
	};
	OnClickListener searchclick = new OnClickListener(){
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.imageview_popupwindow:
				case R.id.textview_popupwindow:
					InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm.isActive()) {
						imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
					}
					// The typed text is passed to a new search-mode instance of this activity.
					String search_ss =search_edit.getText()+"";
					Intent intent = new Intent();
					intent.setClass(BidlistMainActivity.this, BidlistMainActivity.class);
					intent.putExtra("search_ss", search_ss+"");
					intent.putExtra("STYLE", "search");
					startActivity(intent);
					InputMethodManager imm2 = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm2.isActive()) {
						imm2.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
					}
					// 当前已是搜索结果页时关闭自身
					if (STYLE.equals("search")) {
						BidlistMainActivity.this.finish();
					}
					break;
				case R.id.linear_search:
					// Tapping the popup's outer container closes it and hides the keyboard.
					if(childDialogView != null && childDialogView.isShown()){
						childDialogView.OnViewHide();
						InputMethodManager imm3 = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
						if (imm3.isActive()) {
							imm3.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
						}
					}
					break;
			}
		}
	};
	OnItemClickListener onitemclick = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {

			// The footer row sits at position getCount(), so taps on it are ignored.
			if (position >= adapter.getCount())
				return;
			intent = new Intent();
			intent.setClass(BidlistMainActivity.this, BidlistDetailActivity.class);
			// Title and id are sent as strings to the detail screen.
			intent.putExtra("title", adapter.getItem(position).title+"");
			intent.putExtra("id", adapter.getItem(position).id+"");
			startActivity(intent);
		}
	};
	//搜索框显示时，返回键先关闭搜索框
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back first closes an open search popup and returns false; otherwise the normal back
			// handling runs.
			if(keyCode == KeyEvent.KEYCODE_BACK && childDialogView.isShown()){
				childDialogView.OnViewHide();
				return false;
			} else if(keyCode == KeyEvent.KEYCODE_BACK && !childDialogView.isShown()){
				return super.onKeyDown(keyCode, event);
			}else {
				return super.onKeyDown(keyCode, event);
			}
		}
}
