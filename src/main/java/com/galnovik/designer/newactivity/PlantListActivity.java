/*
 * Shows a paged, two-column waterfall of plants from the server and lets the user narrow it by
 * keyword or by a category picked in a slide-in right panel. Every plant request goes through
 * doLoad, which sends the shared fields action, id, k and page; search, category clicks, refresh
 * and load-more each set those fields first and then call it. The category tree is requested once
 * at start-up, and both kinds of reply arrive at the same callBack, in no fixed order. Praise and
 * favourite requests per item go to a separate callback inside the list adapter.
 */
package com.galnovik.designer.newactivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnovik.account.AccountManager;
import com.galnovik.designer.BaseActivity;
import com.galnovik.designer.R;
import com.galnovik.designer.logic.FavSerPlantScene;
import com.galnovik.designer.logic.GetPlantCategoryItem;
import com.galnovik.designer.logic.GetPlantCategoryItems;
import com.galnovik.designer.logic.GetPlantCategoryScene;
import com.galnovik.designer.logic.GetServicePlantsScene;
import com.galnovik.designer.logic.PraiseSerPlantScene;
import com.galnovik.manager.img.ImageManager;
import com.galnovik.model.GetServicePlantsItems;
import com.galnovik.model.WaterFallItem;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.me.dodowaterfall.widget.ScaleImageView;
import com.me.lib.internal.PLA_AdapterView;
import com.me.maxwin.view.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PlantListActivity extends BaseActivity implements
		XListView.IXListViewListener {

	XListView plantlist_waterfall_list;
	LinearLayout plantlist_back;
	LinearLayout plantlist_right;
	LinearLayout plantlist_right_linear;
	ExpandableListView expandable_lv_plantlist;
	EditText plantlist_edit;
	ImageView plantlist_search;
	ImageView plantlist_grey;
	XListAdapter adapter;
	ExpandableAdapter expand_adapter;
	GetServicePlantsScene pullScene;
	FavSerPlantScene fav_Scene;
	PraiseSerPlantScene zan_Scene;
	GetPlantCategoryScene getlist_Scene;
	ImageView image_touming_plantlist;
	float x;
	float upx;
	DisplayMetrics dMetrics;
	int screenWidth;
	TranslateAnimation mShowAction;
	TranslateAnimation mHiddenAction;
	AlphaAnimation animation_gone;
	AlphaAnimation animation_visible;
	/**
	 * Category lists from the server, indexed by group position the same way as the panel's
	 * groups; child clicks read the filter id from here.
	 */
	public ArrayList<ArrayList<GetPlantCategoryItem>> al_items;

	/**
	 * action "0" means no category filter, and groups 0 to 2 map to "1" to "3"; k holds the
	 * literal string "null" when there is no keyword, and it is sent to the server that way.
	 */
	String action = "0";
	String id = "0";
	String k = "null";
	int page = 1;
	/**
	 * Set to false when a swipe opens the panel, so the item click produced by that same gesture
	 * does not open a detail screen.
	 */
	boolean kill_touch = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plantlist_activity);

		// The screen width in pixels is used only by the swipe test on the plant list.
		dMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dMetrics);
		screenWidth = dMetrics.widthPixels;

		// The "search" extra is absent when started without a keyword, giving null, which becomes
		// "null" below.
		try {
			k = getIntent().getStringExtra("search");
		} catch (Exception e) {
			k = "";
			Log.e("PlantListActivity", "intent.getStringExtra(“search”)"
					+ e.getMessage());
		}
		if (k == null) {
			k = "null";
		}

		// The progress indicator stays up until the first plant reply reaches callBack.
		ShowRunning();

		init();
	}

	private void init() {

		// 观赏转换列表
		expandable_lv_plantlist = (ExpandableListView) findViewById(R.id.expandable_lv_plantlist);
		// child_listener is a field initializer, so it already exists when onCreate runs.
		expandable_lv_plantlist.setOnChildClickListener(child_listener);

		plantlist_right_linear = (LinearLayout) findViewById(R.id.plantlist_right_linear);
		plantlist_grey = (ImageView) findViewById(R.id.plantlist_grey);
		image_touming_plantlist = (ImageView) findViewById(R.id.image_touming_plantlist);
		image_touming_plantlist.setOnClickListener(onclick);

		// 返回
		plantlist_back = (LinearLayout) findViewById(R.id.plantlist_back);
		plantlist_back.setOnClickListener(onclick);

		// 选择项
		plantlist_right = (LinearLayout) findViewById(R.id.plantlist_right);
		plantlist_right.setOnClickListener(onclick);

		// 顶端边框
		plantlist_edit = (EditText) findViewById(R.id.plantlist_edit);
		// Pressing search on the keyboard does the same as the search icon: back to page 1,
		// category filter cleared, and empty text sent as "null".
		plantlist_edit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		plantlist_edit
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (actionId == EditorInfo.IME_ACTION_SEARCH) {
							page = 1;
							k = plantlist_edit.getText().toString().trim();
							if (k.equals("")) {
								k = "null";
							}
							id = "0";
							action = "0";
							doLoad();
						}
						// Returning false leaves the editor's default handling of the action in
						// place.
						return false;
					}
				});

		// Puts an incoming keyword into the box, but not the "" or "null" markers.
		if (!(k.equals("") || k.equals("null"))) {
			plantlist_edit.setText(k);
		}

		// 顶端搜索
		plantlist_search = (ImageView) findViewById(R.id.plantlist_search);
		plantlist_search.setOnClickListener(onclick);

		// 下方列表
		plantlist_waterfall_list = (XListView) findViewById(R.id.plantlist_waterfall_list);
		plantlist_waterfall_list.setPullLoadEnable(true);
		plantlist_waterfall_list.setXListViewListener(this);

		plantlist_waterfall_list.setOnItemClickListener(itemclick);

		// Opens the panel on a long horizontal swipe that starts at the right edge. For example,
		// with screenWidth 1080, a finger down at x=1000 (past 880) and up at x=700 moves 300 px
		// (over 200), so the panel opens.
		plantlist_waterfall_list.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					x = event.getX();
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					upx = event.getX();
					System.out.println("Math.abs(x - upx)=" + Math.abs(x - upx));
					System.out.println("Math.abs(x)=" + Math.abs(x));
					if (Math.abs(x - upx) > 200
							&& Math.abs(x) > (screenWidth - 200)) {
						kill_touch = false;
						right_visible();
					}
				}
				// Returning false lets the list go on scrolling and clicking normally.
				return false;
			}
		});

		// The adapter starts empty, and the first reply fills it.
		adapter = new XListAdapter(this);
		plantlist_waterfall_list.setAdapter(adapter);

		// 侧拉
		init_animation_open();
		init_animation_close();
		init_gone();
		init_visible();

		// The category request is sent once, and its reply builds the panel's adapter.
		getlist_Scene = new GetPlantCategoryScene();
		getlist_Scene.doServiceScene(callBack);

		doLoad();

	}

	/**
	 * Only the latest plant request counts. pullScene is cleared in both callBack branches, and a
	 * call made while a request is pending replaces it, so the older answer is ignored.
	 */
	private void doLoad() {
		pullScene = new GetServicePlantsScene();
		pullScene.doServiceScene(callBack, action, id, k, page + "");
	}

	/**
	 * 列表项
	 */
	private class ExpandableAdapter extends BaseExpandableListAdapter {

		Context context;
		ArrayList<String> al_groups;
		ArrayList<ArrayList<GetPlantCategoryItem>> al_childs;
		/**
		 * -1 means no child is highlighted yet.
		 */
		private int selectItem_child = -1, selectItem_group = -1;

		public ExpandableAdapter(Context context,
				ArrayList<String> al_groups,
				ArrayList<ArrayList<GetPlantCategoryItem>> al_childs) {
			this.al_groups = al_groups;
			this.al_childs = al_childs;
			this.context = context;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return al_childs.get(groupPosition).get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public View getChildView(int groupPositio, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {

			// al_childs must hold at least as many lists as al_groups has names, because the group
			// count comes from al_groups alone.
			String indus_name = al_childs.get(groupPositio).get(childPosition).title;

			LayoutInflater layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(
					R.layout.landscape_expandablelistview_item2, null);

			TextView tv = (TextView) linearLayout
					.findViewById(R.id.expands_list_item2_tv);
			tv.setText(indus_name);

			if (linearLayout != null) {
				// Only the last clicked child, matched on both group and child position, gets the
				// translucent grey background.
				if (childPosition == selectItem_child
						&& groupPositio == selectItem_group) {
					linearLayout
							.setBackgroundColor(Color.argb(50, 50, 50, 50));
				} else {
					linearLayout.setBackgroundColor(Color.TRANSPARENT);
				}
			}
			return linearLayout;
		}

		/**
		 * The child position comes first and the group position second, which is the order
		 * child_listener passes them in.
		 */
		public void setSelectItem(int selectItem, int select) {
			selectItem_child = selectItem;
			selectItem_group = select;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return al_childs.get(groupPosition).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return al_groups.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return al_groups.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {

			String ss = al_groups.get(groupPosition);

			LayoutInflater layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(
					R.layout.landscape_expandablelistview_item1, null);

			TextView textView = (TextView) linearLayout
					.findViewById(R.id.expands_list_item1_tv1);
			textView.setText(ss);

			return linearLayout;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}

	/**
	 * 主列表
	 */
	public class XListAdapter extends BaseAdapter {
		/**
		 * Only one slot exists for the row being praised or favourited, so adapter_callBack
		 * updates whichever row was clicked last.
		 */
		public int click_position = 0;
		private ArrayList<WaterFallItem> mInfos;
		private Context mContext;

		public ArrayList<WaterFallItem> getmInfos() {
			return mInfos;
		}

		public XListAdapter(Context context) {
			mContext = context;
			mInfos = new ArrayList<WaterFallItem>();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The row's data is read before the view is prepared, so an out-of-range position
			// fails here.
			WaterFallItem items = mInfos.get(position);
			// A new row is inflated only when none is being recycled; its looked-up views are kept
			// in a ViewHolder tag.
			if (null == convertView) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.waterfall_personal_item, null);
				ViewHolder holder = new ViewHolder();
				holder.imageView_fm = (ScaleImageView) convertView
						.findViewById(R.id.waterfall_personal_item_image);
				holder.waterfall_personal_item_tv_Chinese = (TextView) convertView
						.findViewById(R.id.waterfall_personal_item_tv_Chinese);
				holder.waterfall_personal_item_zan_c = (LinearLayout) convertView
						.findViewById(R.id.waterfall_personal_item_zan_c);
				holder.waterfall_personal_item_collection_c = (LinearLayout) convertView
						.findViewById(R.id.waterfall_personal_item_collection_c);
				holder.waterfall_personal_item_tv_English = (TextView) convertView
						.findViewById(R.id.waterfall_personal_item_tv_English);

				holder.waterfall_personal_item_zan = (TextView) convertView
						.findViewById(R.id.waterfall_personal_item_zan);
				holder.waterfall_personal_item_collection = (TextView) convertView
						.findViewById(R.id.waterfall_personal_item_collection);
				convertView.setTag(holder);
			}
			ViewHolder holder = (ViewHolder) convertView.getTag();
			// Listeners are bound again on every call because a recycled row may now show a
			// different position.
			holder.waterfall_personal_item_zan_c.setOnClickListener(new zanListner(position));
			holder.waterfall_personal_item_collection_c.setOnClickListener(new colletionListner(position));
			// The width and height strings are parsed as integers, so a non-numeric value throws
			// NumberFormatException. Setting them before the image loads sizes the cell ahead of
			// time.
			holder.imageView_fm.setImageWidth(Integer.valueOf(items.width));
			holder.imageView_fm.setImageHeight(Integer.valueOf(items.height));
			holder.waterfall_personal_item_tv_Chinese.setText(items.title);
			holder.waterfall_personal_item_tv_English.setText(items.sciname);
			holder.waterfall_personal_item_zan.setText(items.praise);
			holder.waterfall_personal_item_collection.setText(items.collect_num);

			ImageLoader.getInstance().displayImage(
					items.picurl,
					holder.imageView_fm,
					ImageManager.getInstance().GetDefaultDisplayImageOptions());

			return convertView;
		}

		@Override
		public int getCount() {
			return mInfos.size();
		}

		@Override
		public Object getItem(int arg0) {
			return mInfos.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			// Every item reports id 0.
			return 0;
		}

		/**
		 * Used for later pages. A null or empty page changes nothing.
		 */
		public void addItemLast(ArrayList<WaterFallItem> datas) {
			if (datas == null || datas.size() == 0)
				return;
			mInfos.addAll(datas);
			notifyDataSetChanged();
		}

		/**
		 * Replaces the whole list with the reply's list, which is used for page 1. A null or empty
		 * reply leaves the old items on screen.
		 */
		public void setItemLast(ArrayList<WaterFallItem> datas) {
			if (datas == null || datas.size() == 0)
				return;
			mInfos = datas;
			notifyDataSetChanged();
		}

		class ViewHolder {
			ScaleImageView imageView_fm;
			TextView waterfall_personal_item_tv_Chinese;
			TextView waterfall_personal_item_tv_English;
			TextView waterfall_personal_item_zan;
			TextView waterfall_personal_item_collection;
			LinearLayout waterfall_personal_item_zan_c;
			LinearLayout waterfall_personal_item_collection_c;
		}

		/**
		 * 点赞
		 */
		class zanListner implements View.OnClickListener {
			int index;

			public zanListner(int index) {
				this.index = index;
			}

			@Override
			public void onClick(View v) {

				// Nothing is sent unless islogin() returns true. The clicked index is stored
				// before the request so the reply can find its row.
				if (islogin()) {
					zan_Scene = new PraiseSerPlantScene();
					ShowRunning();
					click_position = index;
					zan_Scene.doScene(adapter_callBack, AccountManager
							.getInstance().getUserid(), mInfos.get(index).id);
				}
			}
		}

		/**
		 * 收藏
		 */
		class colletionListner implements View.OnClickListener {
			int index;

			public colletionListner(int index) {
				this.index = index;
			}

			@Override
			public void onClick(View v) {
				if (islogin()) {
					fav_Scene = new FavSerPlantScene();
					ShowRunning();
					click_position = index;
					fav_Scene.doScene(adapter_callBack, AccountManager
							.getInstance().getUserid(), mInfos.get(index).id);
				}
			}
		}

		OnSceneCallBack adapter_callBack = new OnSceneCallBack() {

			@Override
			public void OnSuccess(Object data, NetSceneBase netScene) {
				HideProgress();
				// On success the count is raised in place with no reload: a collect_num of "12"
				// becomes "13", and the row redraws.
				if (netScene instanceof FavSerPlantScene) {
					int a = Integer.valueOf(
							mInfos.get(click_position).collect_num).intValue() + 1;
					mInfos.get(click_position).collect_num = a + "";
					adapter.notifyDataSetChanged();
					Alert_Toast("收藏成功！");
				} else if (netScene instanceof PraiseSerPlantScene) {
					int a = Integer.valueOf(mInfos.get(click_position).praise)
							.intValue() + 1;
					mInfos.get(click_position).praise = a + "";
					adapter.notifyDataSetChanged();
					Alert_Toast("点赞成功！");
				}
			}

			@Override
			public void OnFailed(int status, String info, NetSceneBase netScene) {
				// Hides progress on failure as well, since ShowRunning was called before each
				// request.
				HideProgress();
				System.out.println("info+" + info);
				Alert_Toast(info);
			}
		};
	}

	// 加载更多
	@Override
	public void onLoadMore() {
		// A non-null pullScene means a plant request is still pending, so page is not advanced a
		// second time. Refresh does not wait and replaces the pending request instead.
		if (pullScene != null) {
			return;
		}
		page += 1;
		doLoad();
	}

	// 刷新
	@Override
	public void onRefresh() {
		page = 1;
		doLoad();
	}

	ExpandableListView.OnChildClickListener child_listener = new ExpandableListView.OnChildClickListener() {

		@Override
		public boolean onChildClick(ExpandableListView parent, View v,
				int groupPosition, int childPosition, long rowId) {
			// Marks the clicked child, redraws the panel, closes it, then reloads from page 1
			// under the chosen category.
			expand_adapter.setSelectItem(childPosition, groupPosition);
			expand_adapter.notifyDataSetInvalidated();

			right_gone();

			page = 1;

			// Group order matches the three labels built in callBack, so group 0 sends action "1",
			// group 1 sends "2" and group 2 sends "3".
			if (groupPosition == 0) {
				action = "1";
			} else if (groupPosition == 1) {
				action = "2";
			} else if (groupPosition == 2) {
				action = "3";
			}
			id = al_items.get(groupPosition).get(childPosition).id;
			// A category pick clears any keyword, both in k and in the search box.
			k = "null";
			plantlist_edit.setText("");
			doLoad();
			return true;
		}
	};

	PLA_AdapterView.OnItemClickListener itemclick = new PLA_AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(PLA_AdapterView<?> parent, View view,
				int position, long id) {
			if (kill_touch) {
				Intent intent = new Intent(PlantListActivity.this,
						PlantListDetailActivity.class);
				// The list's positions run one ahead of mInfos, so position 1 opens item 0.
				intent.putExtra("pid", adapter.getmInfos().get(position - 1).id);
				startActivity(intent);
			}
			// Reset after every click, so only the single click following a swipe is swallowed.
			kill_touch = true;
		}
	};

	View.OnClickListener onclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.plantlist_back:
				finish();
				break;
			case R.id.plantlist_search:
				page = 1;
				k = plantlist_edit.getText().toString().trim();
				if (k.equals("")) {
					k = "null";
				}
				id = "0";
				action = "0";
				doLoad();
				break;
			case R.id.plantlist_right:
				// The right-side button toggles the panel, based on whether it is currently shown.
				if (plantlist_right_linear.isShown() == false) {
					right_visible();
				} else {
					right_gone();
				}
				break;
			case R.id.image_touming_plantlist:
				right_gone();
				break;
			default:
				break;
			}
		}
	};

	private void init_animation_open() {
		// 展开
		mShowAction = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 1,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0);
		mShowAction.setDuration(500);
	}

	private void init_animation_close() {
		// 收缩
		mHiddenAction = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0);
		mHiddenAction.setDuration(500);
	}

	private void init_gone() {
		animation_gone = new AlphaAnimation(1, 0);
		animation_gone.setDuration(500);
		// fillAfter keeps the grey overlay at its final alpha when the fade ends.
		animation_gone.setFillAfter(true);
	}

	private void init_visible() {
		animation_visible = new AlphaAnimation(0, 1);
		animation_visible.setDuration(500);
		animation_visible.setFillAfter(true);
	}

	/**
	 * Starts the fade and the slide-out, then hides both views. It is called from the overlay tap,
	 * the toggle button, a category click and Back.
	 */
	private void right_gone() {
		plantlist_grey.startAnimation(animation_gone);
		plantlist_grey.setVisibility(View.GONE);
		plantlist_right_linear.startAnimation(mHiddenAction);
		plantlist_right_linear.setVisibility(View.GONE);
	}

	private void right_visible() {
		plantlist_grey.startAnimation(animation_visible);
		plantlist_grey.setVisibility(View.VISIBLE);
		plantlist_right_linear.startAnimation(mShowAction);
		plantlist_right_linear.setVisibility(View.VISIBLE);
	}

	OnSceneCallBack callBack = new OnSceneCallBack() {

		@Override
		public void OnSuccess(Object data, NetSceneBase netScene) {
			// Both loading indicators stop on any reply, including the category reply.
			plantlist_waterfall_list.stopRefresh();
			plantlist_waterfall_list.stopLoadMore();
			// Only the reply to the most recent plant request is used, and only that one hides
			// progress.
			if (netScene instanceof GetServicePlantsScene && netScene == pullScene) {
				HideProgress();
				pullScene = null;
				GetServicePlantsItems item = (GetServicePlantsItems) data;
				ArrayList<WaterFallItem> items = item.items;
				// Page 1 replaces the list and later pages append to it; page still holds the
				// value the request was sent with.
				if (page == 1) {
					adapter.setItemLast(items);
				} else {
					adapter.addItemLast(items);
				}
			}
			if (netScene instanceof GetPlantCategoryScene) {
				GetPlantCategoryItems items = (GetPlantCategoryItems) data;
				// These three fixed labels give the group count and must line up with al_items and
				// the action codes in child_listener.
				ArrayList<String> al_groups = new ArrayList<String>();
				al_groups.add("观赏期");
				al_groups.add("观赏色");
				al_groups.add("苗木类别");
				al_items = items.items;
				expand_adapter = new ExpandableAdapter(PlantListActivity.this, al_groups,al_items);
				expandable_lv_plantlist.setAdapter(expand_adapter);
				// Opens the third group, which has index 2, when the panel is first built.
				expandable_lv_plantlist.expandGroup(2);
			}
		}

		@Override
		public void OnFailed(int status, String info, NetSceneBase netScene) {
			HideProgress();
			plantlist_waterfall_list.stopRefresh();
			plantlist_waterfall_list.stopLoadMore();
			if (netScene instanceof GetServicePlantsScene && netScene == pullScene) {
				pullScene = null;
				// A failed first page shows "no data" and resets k, though the search box keeps
				// its text.
				if (page == 1) {
					k = "null";
					Alert_Toast("未找到相关数据！");
				} else {
					// A failed later page rolls page back, so the next load-more asks for the same
					// page again. For example, page 3 fails, page becomes 2, and the next
					// onLoadMore requests 3.
					page -= 1;
					Alert_Toast("已经是最后一页了！");
				}
			}
		}
	};

	@Override
	public void onBackPressed() {

		// Back closes the open panel first, and only leaves the screen when the panel is hidden.
		if (plantlist_right_linear != null && plantlist_right_linear.isShown()) {
			right_gone();
		} else {
			finish();
			super.onBackPressed();
		}
	}
}
