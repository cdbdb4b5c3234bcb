/*
 * Shows a paged waterfall list of case detail tiles together with a slide-in side panel whose
 * expandable list picks the category filter for that list. init wires the views, gestures and
 * animations, then starts one detail request and one category request, and both replies go through
 * the single callback. The callback tells replies apart by scene type: detail pages replace the
 * tiles on page 1 and are appended after that, while the category reply builds the two-group
 * panel. Picking a panel child closes the panel, sets action and id from that group and child,
 * resets page to 1 and reloads. Refresh, load-more and filter changes all share page, action, id
 * and drawingScene.
 */
package com.galnovik.designer.newactivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnovik.designer.BaseActivity;
import com.galnovik.designer.R;
import com.galnovik.designer.logic.GetCaseCategoryItem;
import com.galnovik.designer.logic.GetCaseCategoryItems;
import com.galnovik.designer.logic.GetCaseCategoryScene;
import com.galnovik.designer.logic.GetCaseDetailItem;
import com.galnovik.designer.logic.GetCaseDetailItems;
import com.galnovik.designer.logic.GetCaseDetailScene;
import com.galnovik.manager.img.ImageManager;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.ui.view.RoundImageView;
import com.me.dodowaterfall.widget.ScaleImageView;
import com.me.lib.internal.PLA_AdapterView;
import com.me.maxwin.view.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Acts as the list's refresh and load-more listener through onRefresh and onLoadMore at the end of
 * the class.
 */
public class LandscapeGalleryActivity extends BaseActivity implements XListView.IXListViewListener{
	/**
	 * One-based page number sent with each detail request; load-more raises it, while refresh and
	 * filter picks set it back to 1.
	 */
	int page = 1;
	DisplayMetrics dMetrics;
	int screenWidth, screenHeight;
	GetCaseCategoryScene categoryScene;
	GetCaseDetailScene drawingScene;
	ExpandableListView expandlist;
	XListView landscape_waterfall_list;
	TranslateAnimation mShowAction, mHiddenAction;
	AlphaAnimation animation_gone, animation_visible;
	ImageView title_bar_image_left, title_bar_image_right, image_touming_land, image_touming_land_activity;
	TextView title_bar_textview;
	LinearLayout landscape_gallery_right_linear;
	StaggeredAdapter list_adapter;
	ExpandableAdapter expandAdapter;
	/**
	 * Holds the list from the most recent successful detail reply; after a page-1 reply the
	 * adapter holds this same list object.
	 */
	ArrayList<GetCaseDetailItem> items = new ArrayList<GetCaseDetailItem>();
	/**
	 * The first detail request is sent with these initial action and id values, which stay in use
	 * until a panel child is picked.
	 */
	String action = "0";
	String id = "0";
	/**
	 * Index i holds the children of panel group i; the category reply adds the type list at 0 and
	 * the style list at 1.
	 */
	ArrayList<ArrayList<GetCaseCategoryItem>> al_childs = new ArrayList<ArrayList<GetCaseCategoryItem>>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.landscape_gallery_activity);
		dMetrics = new DisplayMetrics();
		// The screen width has to be read before init, because the edge-swipe test in the touch
		// listener compares against it.
		LandscapeGalleryActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dMetrics);
		screenWidth = dMetrics.widthPixels;
		screenHeight = dMetrics.heightPixels;
		// Called before the first request; the callback calls HideProgress when the current detail
		// reply arrives or when any request fails.
		ShowRunning();
		init();
	}
	
	
	/**
	 * Each call starts a new detail request and replaces drawingScene, so a reply from an earlier
	 * request is ignored. drawingScene is cleared when the current reply arrives (OnSuccess or OnFailed). The request uses the current action, id and page.
	 */
	private void doLoad() {
		drawingScene = new GetCaseDetailScene();
		drawingScene.doScene(callback, action, id, page + "");
	}

	/**
	 * Every listener and the adapter are set before the requests start, so the callback always
	 * finds list_adapter ready. expandAdapter exists only after the category reply, and panel
	 * children can only be clicked from then on.
	 */
	private void init() {
		expandlist = (ExpandableListView) this.findViewById(R.id.expandable_lv);
		title_bar_image_left = (ImageView)this.findViewById(R.id.title_bar_image_left);
		title_bar_image_right = (ImageView)this.findViewById(R.id.title_bar_image_right);
		title_bar_textview = (TextView)this.findViewById(R.id.title_bar_textview);
		title_bar_image_left.setImageResource(R.drawable.back_normal);
		title_bar_image_right.setImageResource(R.drawable.set_normal);
		title_bar_textview.setText("景观图库");
		image_touming_land = (ImageView)this.findViewById(R.id.image_touming_land);
		image_touming_land_activity = (ImageView)this.findViewById(R.id.image_touming_land_activity);
		landscape_gallery_right_linear = (LinearLayout)this.findViewById(R.id.landscape_gallery_right_linear);
		landscape_waterfall_list = (XListView)this.findViewById(R.id.landscape_waterfall_list);
		landscape_waterfall_list.setPullLoadEnable(true);
		landscape_waterfall_list.setXListViewListener(this);
		landscape_waterfall_list.setOnItemClickListener(itemclick);
		// a long swipe starting near the right edge opens the side panel and suppresses the item click
		landscape_waterfall_list.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					x = event.getX();
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					upx = event.getX();
					System.out.println("Math.abs(x - upx)=" + Math.abs(x - upx));
					System.out.println("Math.abs(x)=" + Math.abs(x));
					// Opens only when the finger travels more than 200 px and went down within 200
					// px of the right edge. For example, with screenWidth 1080, a down at 950 and
					// an up at 600 move 350 px from past 880, so the panel opens.
					if (Math.abs(x - upx) > 200.0f && Math.abs(x) > screenWidth - 200) {
						kill_touch = false;
						left_visible();
					}
				}
				// Returning false lets the list still handle scrolling and clicks for the same
				// gesture.
				return false;
			}
		});
		list_adapter = new StaggeredAdapter(LandscapeGalleryActivity.this);
		landscape_waterfall_list.setAdapter(list_adapter);
		
		expandlist.setOnChildClickListener(onchildclick);
		init_setclick();
		init_animation_open();
        init_animation_close();
        init_gone();
        init_visible();
        doLoad();
        categoryScene = new GetCaseCategoryScene();
        categoryScene.doScene(callback);
	}
	
	
	private void init_setclick(){
		title_bar_image_left.setOnClickListener(onclick);
		title_bar_image_right.setOnClickListener(onclick);
		landscape_gallery_right_linear.setOnClickListener(onclick);
		image_touming_land.setOnClickListener(onclick);
	}
	
	private void init_animation_open(){
		// Slides in from the right: X starts one full panel width to the right and ends in place
		// over 500 ms.
		mShowAction = new TranslateAnimation(
        		TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
        		TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		mShowAction.setDuration(500);
		mShowAction.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
    			// The clickable dimming overlay appears only after the slide ends, so a tap during
    			// the slide cannot close the panel halfway through.
    			image_touming_land.setAnimation(animation_visible);
    			image_touming_land.setClickable(true);
            	image_touming_land.setVisibility(View.VISIBLE);
            }
		});
	}
	
	
	private void init_animation_close(){
		// The reverse of mShowAction: the panel slides from its place out by its own width to the
		// right.
		mHiddenAction = new TranslateAnimation(
        		TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
        		TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		mHiddenAction.setDuration(500);
	}
	
	
	private void init_gone(){
		// Fill-after keeps the final alpha, so the shade stays faded out once the animation ends.
		animation_gone = new AlphaAnimation(1.0f, 0.0f);
		animation_gone.setDuration(500);
		animation_gone.setFillAfter(true);
	}
	
	
	private void init_visible(){
		animation_visible = new AlphaAnimation(0.0f, 1.0f);
		animation_visible.setDuration(500);
		animation_visible.setFillAfter(true);
	}
	
	
	/**
	 * Turns the overlay off at once so it takes no more taps, then slides the panel out and fades
	 * the shade.
	 */
	private void left_gone(){
		image_touming_land.setClickable(false);
		image_touming_land.setVisibility(View.INVISIBLE);
		landscape_gallery_right_linear.startAnimation(mHiddenAction);
		landscape_gallery_right_linear.setVisibility(View.GONE);
		image_touming_land_activity.startAnimation(animation_gone);
		image_touming_land_activity.setVisibility(View.GONE);
	}
	
	
	/**
	 * The overlay is shown later by mShowAction's end listener, not here.
	 */
	private void left_visible(){
		landscape_gallery_right_linear.startAnimation(mShowAction);
		landscape_gallery_right_linear.setVisibility(View.VISIBLE);
		image_touming_land_activity.startAnimation(animation_visible);
		image_touming_land_activity.setVisibility(View.VISIBLE);
		
	}

    /**
     * Shared by both request types; each branch checks which scene the reply belongs to.
     */
    OnSceneCallBack callback = new OnSceneCallBack() {
		@Override
		public void OnSuccess(Object data, NetSceneBase netScene) {
			// Runs for every reply, including the category reply, so any pull or load-more
			// indicator is closed.
			landscape_waterfall_list.stopRefresh();
			landscape_waterfall_list.stopLoadMore();
			// Matching by identity as well as by type drops a detail reply whose request has since
			// been replaced by doLoad.
			if (netScene instanceof GetCaseDetailScene && netScene == drawingScene) {
				HideProgress();
				drawingScene = null;
				drawingScene = null;
				GetCaseDetailItems getItems = (GetCaseDetailItems) data;
				items = getItems.items;
				// Page 1 replaces the tiles and later pages append. In both cases a null or empty
				// list leaves the tiles unchanged, because the adapter methods return early.
				if (page == 1) {
					list_adapter.setItemLast(items);
				}else{
					list_adapter.addItemLast(items);
				}
			}
			// Builds the panel. The group order here has to match onchildclick, which maps group 0
			// to action "1" and group 1 to action "2".
			if (netScene instanceof GetCaseCategoryScene) {
				categoryScene = null;
				GetCaseCategoryItems getdata = (GetCaseCategoryItems)data;
				ArrayList<GetCaseCategoryItem> al = getdata.items;
				ArrayList<GetCaseCategoryItem> al2 = getdata.items2;
				ArrayList<String> al_groups = new ArrayList<String>();
				al_groups.add("景观类型");al_groups.add("景观风格");
				al_childs.add(al);
				al_childs.add(al2);
				expandAdapter = new ExpandableAdapter(LandscapeGalleryActivity.this, al_groups, al_childs);
				expandlist.setAdapter(expandAdapter);
				// Expands each group so all children show without a tap.
				for(int i = 0; i < al_groups.size(); i++){
					expandlist.expandGroup(i);
				}
			}
		}

		@Override
		public void OnFailed(int status, String info, NetSceneBase netScene) {
			landscape_waterfall_list.stopRefresh();
			landscape_waterfall_list.stopLoadMore();
			// Called for any failure, category requests included.
			HideProgress();
			if (netScene instanceof GetCaseDetailScene && netScene == drawingScene) {
				drawingScene = null;
				if (page == 1) {
					// nothing of the new filter: the previous filter's tiles go
					list_adapter.getmInfos().clear();
					list_adapter.notifyDataSetChanged();
					Alert_Toast("未找到相关数据！");
				} else {
					// Takes back the increment made in onLoadMore, so the next load-more asks for
					// the same page again.
					page--;
					Alert_Toast("已经是最后一页了！");
				}
			}
		}
	};
	
	float x;
	float upx;
	/**
	 * Set to false by the edge-swipe so the click from that same gesture is skipped; onItemClick
	 * always sets it back to true, so at most one click is skipped.
	 */
	boolean kill_touch = true;
	PLA_AdapterView.OnItemClickListener itemclick = new PLA_AdapterView.OnItemClickListener(){
		@Override
		public void onItemClick(PLA_AdapterView<?> parent, View view,
				int position, long id) {
			if (kill_touch == true) {
				try{
					Intent intent = new Intent(LandscapeGalleryActivity.this,LandscapeGallery_DetailActivity.class);
					// Positions run one ahead of mInfos, so position 1 opens the first tile; any
					// exception here, such as an index out of range, is caught and ignored.
					intent.putExtra("hid", list_adapter.getmInfos().get(position - 1).h_id);
					startActivity(intent);
				}catch(Exception e){
					
				}
				
			}
			kill_touch = true;
		}
	};
	
	ExpandableListView.OnChildClickListener onchildclick = new ExpandableListView.OnChildClickListener() {
		@Override
		public boolean onChildClick(ExpandableListView parent, View v,
				int groupPosition, int childPosition, long id) {
			left_gone();
			page = 1;
			// Group position picks the filter kind and the child's indus_id picks the value, which
			// doLoad then sends with page 1.
			if (groupPosition == 0) {
				action = "1";
			}else if(groupPosition == 1){
				action = "2";
			}
			LandscapeGalleryActivity.this.id = al_childs.get(groupPosition).get(childPosition).indus_id;
			doLoad();
			// Arguments go child first, then group, the order setSelectItem expects.
			expandAdapter.setSelectItem(childPosition,groupPosition);
        	expandAdapter.notifyDataSetInvalidated();
			return true;
		}
	};
	
	View.OnClickListener onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.title_bar_image_left:
				finish();
				break;
			case R.id.title_bar_image_right:
				// isShown is true only while the panel and all its ancestors are visible, so this
				// toggles the panel.
				if (landscape_gallery_right_linear.isShown()) {
					left_gone();
				}else{
					left_visible(); 
				}
				break;
			case R.id.image_touming_land:
				// A tap on the dimming overlay closes the panel.
				if (image_touming_land.isShown() && image_touming_land != null) {
					left_gone();
				}
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the panel is shown, the back key only closes the panel. Otherwise it finishes the
		// activity. Other keys get the default handling.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		if (landscape_gallery_right_linear != null && landscape_gallery_right_linear.isShown()) {
			left_gone();
			return false;
		}
		finish();
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Serves the side panel: the groups are the label strings and the children come from al_childs
	 * at the same index.
	 */
	class ExpandableAdapter extends BaseExpandableListAdapter {
        TextView memorry_tv = null;
        /**
         * Together with selectItem_group, marks the highlighted child; -1 in both means no child
         * is highlighted.
         */
        private int selectItem_child = -1;            // 用于记录二级标签的点击位置
        private int selectItem_group = -1;       
        private Context context;
        ArrayList<String> al_groups;
        ArrayList<ArrayList<GetCaseCategoryItem>> al_childs;
        public ExpandableAdapter(Context context,ArrayList<String> al_groups, ArrayList<ArrayList<GetCaseCategoryItem>> al_childs){
        	this.al_groups = al_groups;
        	this.al_childs = al_childs;
        	this.context = context;
        }
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return this.al_childs.get(groupPosition).get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}
 
		@Override
		public View getChildView(final int groupPosition, final int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			String indus_name = "";
			indus_name = al_childs.get(groupPosition).get(childPosition).indus_name;
			String image_url = "";
			image_url = al_childs.get(groupPosition).get(childPosition).icourl;
			LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
			// A new row is inflated on every call and convertView is never reused, so the
			// highlight is always set fresh.
			LinearLayout linearLayout= (LinearLayout)inflater.inflate(R.layout.landscape_expandablelistview_item2, null);
			TextView tv = (TextView) linearLayout.findViewById(R.id.expands_list_item2_tv);
			tv.setText(indus_name);
			ImageView image_iv = (ImageView) linearLayout.findViewById(R.id.expands_list_item2_image);
			ImageLoader.getInstance().displayImage(image_url, image_iv, ImageManager.getInstance().GetNullDisplayImageOptions());
			if (linearLayout != null) {
				// Only the row matching both the stored child and group gets the translucent grey
				// background; every other row is reset to transparent.
				if (childPosition == selectItem_child && groupPosition == selectItem_group) {
					linearLayout.setBackgroundColor(Color.argb(50, 50, 50, 50));
				} else {
					linearLayout.setBackgroundColor(0);
				}
	        }
			return linearLayout;
		}

        /**
         * The first argument is the child position and the second is the group position.
         */
        public void setSelectItem(int selectItem,int select) {
            this.selectItem_child = selectItem;
            this.selectItem_group = select;
        }
		@Override
		public int getChildrenCount(int groupPosition) {
			return this.al_childs.get(groupPosition).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return this.al_groups.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return this.al_groups.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			String ss = al_groups.get(groupPosition);
			LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
			LinearLayout linearLayout= (LinearLayout)inflater.inflate(R.layout.landscape_expandablelistview_item1, null);
			TextView textView = (TextView)  linearLayout.findViewById(R.id.expands_list_item1_tv1);
			//将组的数据存进去
			textView.setText(ss);
			return linearLayout;
		}
 
		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
 
	}
	
	/**
	 * Feeds the waterfall list from mInfos. setItemLast replaces the list and addItemLast appends
	 * to it.
	 */
	public class StaggeredAdapter extends BaseAdapter {
		private Context mContext;

		private ArrayList<GetCaseDetailItem> mInfos;

		
		
		/**
		 * Returns the live list, not a copy; OnFailed clears the tiles through it before calling
		 * notifyDataSetChanged.
		 */
		public ArrayList<GetCaseDetailItem> getmInfos() {
			return mInfos;
		}

		public StaggeredAdapter(Context context) {
			mContext = context;
			mInfos = new ArrayList<GetCaseDetailItem>();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are recycled through the ViewHolder stored in the view tag, so each call
			// rebinds every field.
			GetCaseDetailItem items = mInfos.get(position);
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.waterfall_item, null);
				holder = new ViewHolder();
				holder.imageView_fm = (ScaleImageView) convertView.findViewById(R.id.waterfall_item_image);
				holder.waterfall_item__userhead = (RoundImageView)convertView.findViewById(R.id.waterfall_item__userhead);
				holder.contentView = (TextView) convertView.findViewById(R.id.waterfall_item_tv01);
				holder.linear_user = (LinearLayout)convertView.findViewById(R.id.linear_user);
				holder.waterfall_item_user = (TextView)convertView.findViewById(R.id.waterfall_item_user);
				holder.waterfall_item_rela = (RelativeLayout) convertView.findViewById(R.id.waterfall_item_rela);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// width and height must be decimal integer strings, since Integer.valueOf throws on
			// anything else.
			holder.imageView_fm.setImageWidth(Integer.valueOf(items.width));
			holder.imageView_fm.setImageHeight(Integer.valueOf(items.height));
			holder.contentView.setText(items.title);
			holder.waterfall_item_user.setText(items.username);
			ImageLoader.getInstance().displayImage(items.picurl, holder.imageView_fm, ImageManager.getInstance().GetDefaultDisplayImageOptions());
			ImageLoader.getInstance().displayImage(items.useravatar, holder.waterfall_item__userhead, ImageManager.getInstance().GetNoDiskcacheImageOptions());
			// A new listener is attached on each bind, so a recycled row opens the profile of the
			// item it currently shows.
			holder.linear_user.setOnClickListener(new adapterListner(position));
			return convertView;
		}
		
		public int convertDIP2PX(Context context, int dip) {
			float scale = context.getResources().getDisplayMetrics().density;
			// Rounds half away from zero. At density 1.5, 3 dip gives 4.5 + 0.5 = 5 px, and -3 dip
			// gives -4.5 - 0.5 = -5 px.
			return (int) (dip * scale + (dip >= 0 ? 0.5f : -0.5f));
		}

		@Override
		public int getCount() {
			return mInfos.size();
		}

		@Override
		public Object getItem(int position) {
			return mInfos.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every item reports id 0.
			return 0;
		}

		/**
		 * A null or empty page is ignored, so no redraw happens.
		 */
		public void addItemLast(ArrayList<GetCaseDetailItem> datas) {
			if (datas == null || datas.size() == 0) {
				return;
			}
			mInfos.addAll(datas);
			notifyDataSetChanged();
		}

		public void setItemLast(ArrayList<GetCaseDetailItem> datas) {
			if (datas == null || datas.size() == 0) {
				return;
			}
			// Keeps the caller's list object itself rather than copying its items.
			mInfos = datas;
			notifyDataSetChanged();
		}
		
		class ViewHolder {
			ScaleImageView imageView_fm;
			RoundImageView waterfall_item__userhead;
			TextView contentView,waterfall_item_user;
			LinearLayout linear_user;
			RelativeLayout waterfall_item_rela;
		}
		
		/**
		 * Opens the personal information screen for the item at the stored index, passing its uid
		 * as "U_ID".
		 */
		class adapterListner implements View.OnClickListener{
        	int index;
        	public adapterListner(int index) {
				this.index = index;
			}
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, PersonalInformationActivity.class);
				intent.putExtra("U_ID", mInfos.get(index).uid);
				mContext.startActivity(intent);
			}
        	
        }
	}


	@Override
	public void onRefresh() {
		// Unlike onLoadMore, this does not wait for an outstanding request: doLoad replaces
		// drawingScene, and the older reply then fails the identity check.
		page = 1;
		doLoad();
	}


	@Override
	public void onLoadMore() {
		// The page number goes up before the request. OnFailed undoes this when no further page
		// exists. While a request is outstanding, its reply ends the load-more instead.
		if (drawingScene != null) {
			return;
		}
		page++;
		doLoad();
	}
}
