/*
 * Shows a user's profile page with follow counts, avatar and name, plus two paged waterfall lists
 * of that user's favorites: photos and plants. onCreate resolves the profile id, builds the views,
 * then starts the follow-status, profile and first photo page requests. Every network reply
 * arrives in one callback that dispatches on the scene type and updates views. The scene fields
 * double as in-flight markers: each is non-null while its request is pending and is cleared in
 * both success and failure. sign_who chooses which favorites list, adapter and page counter the
 * list, refresh and load-more handlers act on.
 */
package com.galnovik.designer.newactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnovik.account.AccountManager;
import com.galnovik.designer.BaseActivity;
import com.galnovik.designer.LoginActivity;
import com.galnovik.designer.MyInfoActivity;
import com.galnovik.designer.R;
import com.galnovik.designer.logic.AttentionUserScene;
import com.galnovik.designer.logic.DeleteUserAttentionScene;
import com.galnovik.designer.logic.FavSerPlantScene;
import com.galnovik.designer.logic.GetCaseDetailItem;
import com.galnovik.designer.logic.GetCaseDetailItems;
import com.galnovik.designer.logic.GetFavDrawingScene;
import com.galnovik.designer.logic.GetFavSerPlantScene;
import com.galnovik.designer.logic.GetUseCenterItems;
import com.galnovik.designer.logic.GetUseCenterScene;
import com.galnovik.designer.logic.IsAttentionUserItems;
import com.galnovik.designer.logic.IsAttentionUserScene;
import com.galnovik.designer.logic.PraiseSerPlantScene;
import com.galnovik.manager.img.ImageManager;
import com.galnovik.model.GetServicePlantsItems;
import com.galnovik.model.WaterFallItem;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.ui.view.RoundImageView;
import com.me.dodowaterfall.widget.ScaleImageView;
import com.me.lib.internal.PLA_AdapterView;
import com.me.maxwin.view.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PersonalInformationActivity extends BaseActivity implements XListView.IXListViewListener{
	ImageView title_bar_image_left,title_bar_image_right;
	TextView title_bar_textview ,title_bar_add ;
	TextView personal_attention,personal_be_attention,personal_un;
	ImageView personal_attention_iv,personal_be_attention_iv;
	Button personal_collectphoto_bt,personal_collectplant_bt;
	RoundImageView personal_user;
	GetUseCenterItems items;
	XListView personal_waterfall_list;
	/**
	 * Id of the profile shown; onCreate may replace it with the logged-in user's id, and every
	 * profile, favorites and follow request sends it.
	 */
	String uid ="";
	/**
	 * One-based page of the current favorites tab; it is shared by both tabs and reset to 1
	 * whenever a tab is switched or refreshed.
	 */
	int page = 1;
	GetUseCenterScene getScene;
	PhotoAdapter photo_adapter;
	PlantAdapter plant_adapter;
	GetFavSerPlantScene myplantScene = null;
	GetFavDrawingScene mycaseScene = null;
	/**
	 * 0 selects the favorite photos tab, using GetFavDrawingScene and PhotoAdapter; 1 selects the
	 * favorite plants tab, using GetFavSerPlantScene and PlantAdapter.
	 */
	int sign_who = 0;
	Intent intent,main_itent;
	int isMyInfo = 0; //0自己   1别人
	/**
	 * Non-null only while the matching follow, status or unfollow request is pending; taps are
	 * ignored until the callback clears it.
	 */
	AttentionUserScene addScene = null;
	IsAttentionUserScene isScene = null;
	DeleteUserAttentionScene deleteScene = null;
	
	/**
	 * Pending favorite and praise requests started from plant rows; adapter_callBack clears them.
	 */
	FavSerPlantScene fav_Scene=null;
	PraiseSerPlantScene zan_Scene=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_information_activity);
		try {
			// A missing extra, an empty string or any exception while reading it falls back to
			// need_go_login.
			uid = getIntent().getStringExtra("U_ID");
			if(uid==null||uid.equals("")){
				need_go_login();
			}
		}catch(Exception e){
			need_go_login();
		}
		// 已跳转登录页时不再继续初始化
		if(isFinishing()){
			return;
		}
		ShowRunning();
		// init must come before isMinedoload, because isMinedoload changes the title bar views
		// that init looks up.
		init();
		isMinedoload();
		doload();
	}
	PLA_AdapterView.OnItemClickListener itemlistener = new PLA_AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(PLA_AdapterView<?> parent, View view,
				int position, long id) {
			// The list position is one ahead of the adapter index, so a tap at position 1 opens
			// item 0 of the active adapter.
			if(sign_who==0){
				Intent intent = new Intent(PersonalInformationActivity.this,LandscapeGallery_DetailActivity.class);
				intent.putExtra("hid", photo_adapter.getmInfos().get(position-1).h_id);
				startActivity(intent);
			}else if(sign_who==1){
				Intent intent = new Intent(PersonalInformationActivity.this,PlantListDetailActivity.class);
				intent.putExtra("pid", plant_adapter.getmInfos().get(position-1).id);
				startActivity(intent);
			}
		}
	};
	/**
	 * Picks own-profile or other-profile mode by comparing uid with the logged-in id: the edit
	 * icon is shown on your own profile, the follow button on others. Follow status is fetched
	 * only for a real login; an id equal to the literal "null" counts as logged out.
	 */
	private void isMinedoload() {
		if(uid.equals(AccountManager.getInstance().getUserid())){
			isMyInfo = 0;
			title_bar_add.setVisibility(View.GONE);
			title_bar_image_right.setVisibility(View.VISIBLE);
            title_bar_image_right.setImageResource(R.drawable.bianji);
			
		}else{
			isMyInfo = 1;
			title_bar_add.setVisibility(View.VISIBLE);
			title_bar_add.setText("");
			title_bar_image_right.setVisibility(View.INVISIBLE);
			if(AccountManager.getInstance().getUserid()!=null && !AccountManager.getInstance().getUserid().equals("") && !AccountManager.getInstance().getUserid().equals("null")){
				isScene = new IsAttentionUserScene();
				isScene.doScene(callBack, AccountManager.getInstance().getUserid(), uid);
			}
		}
	}


	/**
	 * Used when no profile id was passed. A logged-in user sees their own profile; otherwise the
	 * login screen opens and this activity finishes.
	 */
	private void need_go_login() {
		if (AccountManager.getInstance().getUserid() != null
				&& AccountManager.getInstance().getUserid().length() > 0) {
			uid = AccountManager.getInstance().getUserid();
		} else {
			main_itent = new Intent(PersonalInformationActivity.this,
					LoginActivity.class);
			startActivity(main_itent);
			finish();
		}
	}

	/**
	 * The profile request always runs. The first photo page is requested only when none is
	 * pending, with sign_who set to the photo tab so the reply is accepted.
	 */
	private void doload() {
		getScene = new GetUseCenterScene();
		getScene.doScene(callBack, uid);
		if(mycaseScene==null){
			sign_who = 0;
			mycaseScene = new GetFavDrawingScene();
			mycaseScene.doScene(callBack, uid, page+"");
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		if(items!=null){
			 // items is null until the profile request succeeds, so nothing loads before that.
			 ImageLoader.getInstance().displayImage(items.useravatar, personal_user, ImageManager.getInstance().GetNocacheImageOptions());
		}
	}
	
	private void init() {
		title_bar_image_left = (ImageView) findViewById(R.id.title_bar_image_left);
		title_bar_image_left.setImageResource(R.drawable.back_normal);
		title_bar_image_left.setOnClickListener(onclick);
		
		title_bar_image_right =(ImageView) findViewById(R.id.title_bar_image_right);
		title_bar_image_right.setOnClickListener(onclick);
		
		
		title_bar_add =(TextView) findViewById(R.id.title_bar_add);
		title_bar_add.setOnClickListener(onclick);
		title_bar_textview = (TextView) findViewById(R.id.title_bar_textview);
		title_bar_textview.setText("个人中心");
		
		personal_attention = (TextView) findViewById(R.id.personal_attention);
		personal_be_attention= (TextView) findViewById(R.id.personal_be_attention);
		personal_un = (TextView) findViewById(R.id.personal_un);
		personal_attention_iv= (ImageView) findViewById(R.id.personal_attention_iv);
		personal_attention_iv.setOnClickListener(onclick);
		personal_be_attention_iv= (ImageView) findViewById(R.id.personal_be_attention_iv);
		personal_be_attention_iv.setOnClickListener(onclick);
		
		personal_collectphoto_bt = (Button) findViewById(R.id.personal_collectphoto_bt);
		personal_collectphoto_bt.setOnClickListener(onclick);
		personal_collectplant_bt = (Button) findViewById(R.id.personal_collectplant_bt);
		personal_collectplant_bt.setOnClickListener(onclick);
		personal_user = (RoundImageView) findViewById(R.id.personal_user);
		personal_user.setOnClickListener(onclick);
		
		personal_waterfall_list = (XListView) findViewById(R.id.personal_waterfall_list);
		// init also registers this activity as the pull listener, which sends pull gestures to
		// onRefresh and onLoadMore.
		personal_waterfall_list.setPullLoadEnable(true);
		personal_waterfall_list.setXListViewListener(this);
		personal_waterfall_list.setOnItemClickListener(itemlistener);
	}
	
	View.OnClickListener onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.title_bar_image_left:
				finish();
				break;
			case R.id.title_bar_image_right:
				intent = new Intent();
				intent.setClass(PersonalInformationActivity.this, MyInfoActivity.class);
				startActivity(intent);
				break;
			case R.id.personal_attention_iv:
				intent = new Intent(PersonalInformationActivity.this, AttentionActivity.class);
				intent.putExtra("type", "1");
				intent.putExtra("isMyInfo", isMyInfo+"");
				intent.putExtra("uid", uid);
				startActivity(intent);
				break;
			case R.id.personal_be_attention_iv:
				intent = new Intent(PersonalInformationActivity.this, AttentionActivity.class);
				intent.putExtra("type", "2");
				intent.putExtra("isMyInfo", isMyInfo+"");
				intent.putExtra("uid", uid);
				startActivity(intent);
				break;
			// Switching tabs is ignored while a request of that tab's kind is pending. Setting
			// sign_who at once makes the other tab's late replies get dropped in the callback.
			case R.id.personal_collectphoto_bt:
				if(mycaseScene==null){
					ShowRunning();
					page = 1;
					sign_who = 0;
					mycaseScene = new GetFavDrawingScene();
					mycaseScene.doScene(callBack, uid, page+"");
				}
				break;
			case R.id.personal_collectplant_bt:
				if(myplantScene==null){
					ShowRunning();
					page = 1;
					sign_who = 1;
					myplantScene = new GetFavSerPlantScene();
					myplantScene.doScene(callBack, uid, page+"");
				}
				break;
			// Only your own avatar opens the profile editor; a tap on another user's avatar does
			// nothing.
			case R.id.personal_user:
				if(isMyInfo==0){
					intent = new Intent();
					intent.setClass(PersonalInformationActivity.this, MyInfoActivity.class);
					startActivity(intent);
				}
				break;
				
			// Follow toggle: status "0" sends a follow request and "1" sends an unfollow. Nothing
			// is sent while the same request or a status check is pending. If the status is still
			// unknown, it is fetched again and a toast tells the user.
			case R.id.title_bar_add:
				if(islogin()){
					if(items2!=null&&items2.is_attention!=null){
						if(addScene==null&&isScene == null&&isMyInfo ==1&& items2.is_attention.equals("0")){
							ShowRunning();
							addScene = new AttentionUserScene();
							addScene.doScene(callBack, AccountManager.getInstance().getUserid(), uid);
						}else if(deleteScene==null&&isScene == null&&isMyInfo ==1&&items2.is_attention.equals("1")){
							ShowRunning();
							deleteScene = new DeleteUserAttentionScene();
							deleteScene.doScene(callBack, AccountManager.getInstance().getUserid(), uid);
						}
					}else{
						Alert_Toast("正在拉取关注信息！");
						isScene = new IsAttentionUserScene();
						isScene.doScene(callBack, AccountManager.getInstance().getUserid(), uid);
					}
				}
				break;
			default:
				break;
			}
		}
	};

	OnSceneCallBack callBack = new OnSceneCallBack() {

		@Override
		public void OnSuccess(Object data, NetSceneBase netScene) {
			HideProgress();
			personal_waterfall_list.stopRefresh();
			personal_waterfall_list.stopLoadMore();  
			
			// After a follow or unfollow succeeds, the status is asked for again. The status reply
			// then sets the button background and items2, so the next tap toggles the right way.
			if(netScene instanceof DeleteUserAttentionScene){
				deleteScene = null;
				Alert_Toast("已取消关注！");
				isScene = new IsAttentionUserScene();
				isScene.doScene(callBack, AccountManager.getInstance().getUserid(), uid);
			}
			
			if(netScene instanceof AttentionUserScene){
				addScene = null;
				isScene = new IsAttentionUserScene();
				isScene.doScene(callBack, AccountManager.getInstance().getUserid(), uid);
				Alert_Toast("关注成功！");
			}
			
			// Stores the latest status in items2; only "0" and "1" change the button, and any
			// other value leaves it as it was.
			if(netScene instanceof IsAttentionUserScene){
				isScene = null;
				items2 = (IsAttentionUserItems) data;
				if(items2.is_attention.equals("0")){
					title_bar_add.setBackgroundResource(R.drawable.gz_no);
				}else if(items2.is_attention.equals("1")){
					title_bar_add.setBackgroundResource(R.drawable.gz_yes);
				}
			}
			
			
			// Fills the counts, avatar and name. When the profile is the logged-in user's own,
			// username and avatar are saved to AccountManager, and the four other SetInfo
			// arguments are passed as a fixed string.
			if(netScene instanceof GetUseCenterScene){
				items = (GetUseCenterItems) data;
				personal_attention.setText("关注："+items.attention);
				personal_be_attention.setText("粉丝："+items.to_attention);
				System.out.println("items.useravatar="+items.useravatar);
				ImageLoader.getInstance().displayImage(items.useravatar, personal_user, ImageManager.getInstance().GetNocacheImageOptions());
				personal_un.setText((items.username)+"");
				if(uid.equals(AccountManager.getInstance().getUserid())){//调取更新信息
					AccountManager.getInstance().SetInfo(items.username, uid,
							items.useravatar,"dont,change","dont,change","dont,change","dont,change");
				}
				
			}
			
			// The pending marker is cleared before the tab check, so a reply that arrives after a
			// tab switch still frees the slot while its items are thrown away.
			if(netScene instanceof GetFavSerPlantScene){
				myplantScene = null;
				if(sign_who != 1){
					return;
				}
				GetServicePlantsItems item = (GetServicePlantsItems) data;
				ArrayList<WaterFallItem> items = item.items;
				// Page 1 installs a new adapter, which also drops the other tab's rows. Later
				// pages append. An empty item list leaves the new adapter empty.
				if(page == 1){
					plant_adapter = new PlantAdapter(PersonalInformationActivity.this);
					personal_waterfall_list.setAdapter(plant_adapter);
					plant_adapter.setItemLast(items);
				}else{
					plant_adapter.addItemLast(items);
				}
			}
			if(netScene instanceof GetFavDrawingScene){
				mycaseScene = null;
				if(sign_who != 0){
					return;
				}
				GetCaseDetailItems getItems = (GetCaseDetailItems) data;
				ArrayList<GetCaseDetailItem> items = getItems.items;
				if(page == 1){
					photo_adapter = new PhotoAdapter(PersonalInformationActivity.this);
					personal_waterfall_list.setAdapter(photo_adapter);
					photo_adapter.setItemLast(items);
				}else{
					photo_adapter.addItemLast(items);
				}
			}
		}

		@Override
		public void OnFailed(int status, String info, NetSceneBase netScene) {
			personal_waterfall_list.stopRefresh();
			personal_waterfall_list.stopLoadMore();  
			HideProgress();
			
			if(netScene instanceof DeleteUserAttentionScene){
				deleteScene = null;
				Alert_Toast(info);
			}
			
			if(netScene instanceof IsAttentionUserScene){
				isScene = null;
				Alert_Toast(info);
			}
			
			if(netScene instanceof AttentionUserScene){
				addScene = null;
				Alert_Toast(info);
			}
			if(netScene instanceof GetFavSerPlantScene){
				myplantScene = null;
				if(sign_who != 1){
					return;
				}
				// On the first page, a failure is shown as an empty list with a no-favorites
				// toast. On later pages it undoes the increment from onLoadMore: if page 3 fails,
				// page returns to 2, so the next load-more asks for 3 again.
				if(page ==1){
					plant_adapter = new PlantAdapter(PersonalInformationActivity.this);
					personal_waterfall_list.setAdapter(plant_adapter);
					Alert_Toast("没有收藏过植物！");
				}else{
					page--;
					Alert_Toast("已经是最后一页了！");
				}
			}
			if(netScene instanceof GetFavDrawingScene){
				mycaseScene = null;
				if(sign_who != 0){
					return;
				}
				if(page ==1){
					photo_adapter = new PhotoAdapter(PersonalInformationActivity.this);
					personal_waterfall_list.setAdapter(photo_adapter);
					Alert_Toast("没有收藏过图片！");
				}else{
					page--;
					Alert_Toast("已经是最后一页了！");
				}
			}
		}
	};
	/**
	 * Latest follow status for the shown profile; it stays null until a status reply arrives, and
	 * the follow button refetches it while it is null.
	 */
	IsAttentionUserItems items2 =null;
	/********************收藏列表刷新与加载********************/
	@Override
	public void onRefresh() {
		 // A refresh reloads page 1 of the active tab and is ignored while that tab's request is
		 // pending.
		 if(sign_who==0){
			 if(mycaseScene==null){
				 page = 1;
				 mycaseScene = new GetFavDrawingScene();
				 mycaseScene.doScene(callBack, uid, page+"");
			 }
		 }else if(sign_who==1){
			 if(myplantScene==null){
				 page = 1;
				 myplantScene = new GetFavSerPlantScene();
				 myplantScene.doScene(callBack, uid, page+"");
			 }
		 }
	}
	@Override
	public void onLoadMore() {
		 // page is raised before the request; OnFailed lowers it again if the page can't be
		 // loaded.
		 if(sign_who==0){
			 if(mycaseScene==null){
				 page ++;
				 mycaseScene = new GetFavDrawingScene();
				 mycaseScene.doScene(callBack,uid, page+"");
			 }
		 }else if(sign_who==1){
			 if(myplantScene==null){
				 page ++;
				 myplantScene = new GetFavSerPlantScene();
				 myplantScene.doScene(callBack, uid, page+"");
			 }
		 }
	}
	/**
	 * Receives the praise and favorite actions started from plant rows. It shows a toast and
	 * clears the matching pending field, and the list is not reloaded.
	 */
	OnSceneCallBack adapter_callBack = new OnSceneCallBack() {
		@Override
		public void OnSuccess(Object data, NetSceneBase netScene) {
			HideProgress();
			if(netScene instanceof FavSerPlantScene){
				fav_Scene = null;
				Alert_Toast("收藏成功");
			}else if(netScene instanceof PraiseSerPlantScene){
				zan_Scene = null;
				Alert_Toast("点赞成功");
			}
			
		}
		@Override
		public void OnFailed(int status, String info, NetSceneBase netScene) {
			HideProgress();
			Alert_Toast(info);
			if(netScene instanceof FavSerPlantScene){
				fav_Scene = null;
			}
			if(netScene instanceof PraiseSerPlantScene){
				zan_Scene = null;
			}
		}
	};
	
	/**
	 * Shows favorite plants as rows. mInfos is replaced on the first page and appended to on later
	 * pages, and the click listeners read it by index.
	 */
	public class PlantAdapter extends BaseAdapter {
		private ArrayList<WaterFallItem> mInfos;
		private Context mContext;
		public ArrayList<WaterFallItem> getmInfos() {
			return mInfos;
		}
		public PlantAdapter(Context ctx) {
			mContext = ctx;
			mInfos = new ArrayList<WaterFallItem>();
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			WaterFallItem items = mInfos.get(position);
			if(convertView==null){
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.waterfall_personal_item, null);
				ViewHolder holder = new ViewHolder();
				holder.imageView_fm = (ScaleImageView) convertView.findViewById(R.id.waterfall_personal_item_image);
				holder.waterfall_personal_item_tv_Chinese = (TextView)convertView.findViewById(R.id.waterfall_personal_item_tv_Chinese);
				holder.waterfall_personal_item_tv_English = (TextView)convertView.findViewById(R.id.waterfall_personal_item_tv_English);
				holder.waterfall_personal_item_zan = (TextView)convertView.findViewById(R.id.waterfall_personal_item_zan);
				holder.waterfall_personal_item_collection = (TextView)convertView.findViewById(R.id.waterfall_personal_item_collection);
				convertView.setTag(holder);
			}
			ViewHolder holder = (ViewHolder) convertView.getTag();
				// width and height arrive as strings; a value that isn't numeric throws
				// NumberFormatException while the row is built.
				holder.imageView_fm.setImageWidth(Integer.valueOf(items.width));
				holder.imageView_fm.setImageHeight(Integer.valueOf(items.height));
				holder.waterfall_personal_item_tv_Chinese.setText(items.title); 
				holder.waterfall_personal_item_tv_English.setText(items.sciname);
				holder.waterfall_personal_item_zan.setText(items.praise);
				holder.waterfall_personal_item_collection.setText(items.collect_num);
				ImageLoader.getInstance().displayImage(items.picurl, holder.imageView_fm, ImageManager.getInstance().GetDefaultDisplayImageOptions());
				// New listeners are attached on each bind, so a recycled row always acts on the
				// position it now shows.
				holder.waterfall_personal_item_zan.setOnClickListener(new zanListner(position));
				holder.waterfall_personal_item_collection.setOnClickListener(new colletionListner(position));
			return convertView;
		}
		
		class ViewHolder {
			ScaleImageView imageView_fm;
			TextView waterfall_personal_item_tv_Chinese,waterfall_personal_item_tv_English;
			TextView waterfall_personal_item_zan,waterfall_personal_item_collection;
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
			// Every row reports id 0.
			return 0;
		}
		
		/**
		 * Appends a later page; null or empty input is ignored, so no redraw is triggered for it.
		 */
		public void addItemLast(ArrayList<WaterFallItem> datas) {
			if(datas==null||datas.size()==0){
				return;
			}
			this.mInfos.addAll(datas);
			notifyDataSetChanged();
		}

		/**
		 * Takes the caller's list as the backing list instead of copying it. For null or empty
		 * input, the current rows are kept.
		 */
		public void setItemLast(ArrayList<WaterFallItem> datas) {
			if(datas==null||datas.size()==0){
				return;
			}
			this.mInfos = datas;
			notifyDataSetChanged();
		}
		
		  /**
		   * Praises the plant at the captured index. A user who is not logged in is sent to the
		   * login screen instead.
		   */
		  class zanListner implements android.view.View.OnClickListener {
				int index;

				public zanListner(int index) {
				this.index = index;
				}

				@Override
				public void onClick(View v) {
					if (AccountManager.getInstance().getUserid() != null && AccountManager.getInstance().getUserid().length() > 0) {
						zan_Scene = new PraiseSerPlantScene();
						ShowRunning();
						zan_Scene.doScene(adapter_callBack, AccountManager.getInstance().getUserid(), mInfos.get(index).id);
					} else {
						Intent main_itent = new Intent(mContext, LoginActivity.class);
						mContext.startActivity(main_itent);
					}
				}
		    }
		  
		  /**
		   * Adds the plant at the captured index to the user's favorites. A user who is not logged
		   * in is sent to the login screen instead.
		   */
		  class colletionListner implements android.view.View.OnClickListener {
				int index;

				public colletionListner(int index) {
				this.index = index;
				}

				@Override
				public void onClick(View v) {
					if (AccountManager.getInstance().getUserid() != null && AccountManager.getInstance().getUserid().length() > 0) {
						fav_Scene = new FavSerPlantScene();
						ShowRunning();
						fav_Scene.doScene(adapter_callBack, AccountManager.getInstance().getUserid(), mInfos.get(index).id);
					} else {
						Intent main_itent = new Intent(mContext, LoginActivity.class);
						mContext.startActivity(main_itent);
					}
				}
		    }
	}
	
    /********************收藏图片列表********************/
	public class PhotoAdapter extends BaseAdapter {
		/**
		 * Backing rows for the photo tab. itemlistener and adapterListner index into it directly.
		 */
		private ArrayList<GetCaseDetailItem> mInfos;
		private Context mContext;
		public ArrayList<GetCaseDetailItem> getmInfos() {
			return mInfos;
		}
		public PhotoAdapter(Context ctx) {
			mContext = ctx;
			mInfos = new ArrayList<GetCaseDetailItem>();
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			GetCaseDetailItem items = mInfos.get(position);
			if(convertView==null){
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.waterfall_item, null);
				ViewHolder holder = new ViewHolder();
				holder.imageView_fm = (ScaleImageView) convertView.findViewById(R.id.waterfall_item_image);
				holder.waterfall_item__userhead = (RoundImageView)convertView.findViewById(R.id.waterfall_item__userhead);
				holder.contentView = (TextView)convertView.findViewById(R.id.waterfall_item_tv01);
				holder.linear_user = (LinearLayout)convertView.findViewById(R.id.linear_user);
				holder.waterfall_item_user = (TextView)convertView.findViewById(R.id.waterfall_item_user);
				holder.waterfall_item_rela = (RelativeLayout)convertView.findViewById(R.id.waterfall_item_rela);
				convertView.setTag(holder);
			}
			ViewHolder holder = (ViewHolder) convertView.getTag();
				holder.imageView_fm.setImageWidth(Integer.valueOf(items.width));
				holder.imageView_fm.setImageHeight( Integer.valueOf(items.height));
				holder.contentView.setText(items.title); 
				holder.waterfall_item_user.setText(items.username);
				
				ImageLoader.getInstance().displayImage(items.picurl, holder.imageView_fm, ImageManager.getInstance().GetDefaultDisplayImageOptions());
				ImageLoader.getInstance().displayImage(items.useravatar, holder.waterfall_item__userhead, ImageManager.getInstance().GetNoDiskcacheImageOptions());
				// Tapping the uploader area opens that uploader's profile, bound to the row's
				// current position.
				holder.linear_user.setOnClickListener(new adapterListner(position));
			return convertView;
		}
		
		/**
		 * Multiplies by screen density and rounds half away from zero: 10 dip at density 1.5 gives
		 * 15.5, cast to 15; -3 dip gives -4.5 - 0.5 = -5.
		 */
		public int convertDIP2PX(Context context, int dip) {
			final float scale = context.getResources().getDisplayMetrics().density;
			return (int) (dip * scale + (dip >= 0 ? 0.5f : -0.5f));
		}
		class ViewHolder {
			ScaleImageView imageView_fm;
			RoundImageView waterfall_item__userhead;
			TextView contentView;
			TextView waterfall_item_user;
			RelativeLayout waterfall_item_rela;
			LinearLayout linear_user;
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
			return 0;
		}
		
		/**
		 * Appends a later page; null or empty input is ignored.
		 */
		public void addItemLast(ArrayList<GetCaseDetailItem> datas) {
			if(datas==null||datas.size()==0){
				return;
			}
			this.mInfos.addAll(datas);
			notifyDataSetChanged();
		}

		/**
		 * Adopts the caller's list for page 1. For null or empty input, the existing rows stay.
		 */
		public void setItemLast(ArrayList<GetCaseDetailItem> datas) {
			if(datas==null||datas.size()==0){
				return;
			}
			this.mInfos = datas;
			notifyDataSetChanged();
		}

		 class adapterListner implements android.view.View.OnClickListener {
				int index;

				public adapterListner(int index) {
				this.index = index;
				}

				@Override
				public void onClick(View v) {
					// Opens a new instance of this activity for the uploader, unless the uploader
					// is the profile already shown.
					if(!mInfos.get(index).uid.equals(uid)){//不给自己跳转
						Intent intent = new Intent(mContext,PersonalInformationActivity.class);
						intent.putExtra("U_ID", mInfos.get(index).uid);
						mContext.startActivity(intent);
					}
				}
		    }
	}
}
