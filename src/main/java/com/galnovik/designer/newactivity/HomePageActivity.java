/*
 * Runs the home screen: a pull-to-refresh list of pushed items fetched page by page through
 * GetSelectPushScene, plus a left side menu with a translucent overlay for navigation and login or
 * logout. onCreate calls init, which binds views, builds the slide and fade animations, wires
 * listeners, then shows progress, fills in the user header and requests page 1. The shared page
 * counter ties the refresh listener to callBack: page 1 replaces the adapter's items, later pages
 * append, and a failed later page steps the counter back. kill_touch links onTouch to the item
 * click listener, so a swipe that opens the menu does not also open an item.
 */
package com.galnovik.designer.newactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.galnovik.account.AccountManager;
import com.galnovik.adapter.HomePageAdapter;
import com.galnovik.designer.BaseActivity;
import com.galnovik.designer.DemandmainActivity;
import com.galnovik.designer.R;
import com.galnovik.designer.logic.GetSelectPushItem;
import com.galnovik.designer.logic.GetSelectPushItems;
import com.galnovik.designer.logic.GetSelectPushScene;
import com.galnovik.manager.img.ImageManager;
import com.galnovik.model.HomeAdItem;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.sns.SsoDeleteCallBack;
import com.galnovik.sns.SsoHelper;
import com.galnovik.tools.LocationManager;
import com.galnovik.ui.view.RoundImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.util.ArrayList;
import java.util.Set;

public class HomePageActivity extends BaseActivity implements View.OnTouchListener{
	Intent intent;
	ImageView image_touming,title_bar_image_left,title_bar_image_right;
	TextView title_bar_textview,homepage_username,homepage_tuku,homepage_plant,
	homepage_need,homepage_set,homepage_dologin,homepage_box;
	RoundImageView homepage_user;
	PullToRefreshListView homepage_listview;
	LinearLayout homepage_left_linear,homepage_user_linear;
	HomePageAdapter madapter;
	ListView mlistview;

	TranslateAnimation mShowAction;
	TranslateAnimation mHiddenAction;

	AlphaAnimation animation_gone;
	AlphaAnimation animation_visible;
	/**
	 * Page number sent with each request; 1 means the adapter's list is replaced rather than
	 * extended.
	 */
	int page=1;
	//是否在显示
	public static boolean  is_visible =true;
	String URL_img="http://bbs.landscape.example/uc_server/avatar.php?size=middle&uid=";
	ArrayList<HomeAdItem> items;
	ArrayList<GetSelectPushItem> al;
	GetSelectPushScene doNet;
	UMSocialService controller = UMServiceFactory.getUMSocialService("com.umeng.login");
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homepage_activity);
		// The location instance created here is stopped again in onDestroy.
		LocationManager.getInstance(this);
		JPushInterface.init(getApplicationContext());
		updateApp();//检测app更新
		init();

	}
	private void setJPush(){
		JPushInterface.setAlias(this, "TestUser", new TagAliasCallback(){
			@Override
			public void gotResult(int code, String alias, Set<String> tags) {
				switch (code) {
				case 0:
					System.out.println("Set tag and alias success");

					break;

				case 6002:
					System.out.println("Failed to set alias and tags due to timeout. Try again after 60s.");

					break;

				default:
					System.out.println("Failed with errorCode = " + code);
					break;
				}
			}

		});
	}
	private void init() {
		image_touming=(ImageView) findViewById(R.id.image_touming);
		title_bar_image_left=(ImageView) findViewById(R.id.title_bar_image_left);
		title_bar_image_right=(ImageView) findViewById(R.id.title_bar_image_right);
		title_bar_textview=(TextView) findViewById(R.id.title_bar_textview);
		homepage_user=(RoundImageView) findViewById(R.id.homepage_user);
		homepage_listview=(PullToRefreshListView) findViewById(R.id.homepage_listview);
		homepage_left_linear=(LinearLayout) findViewById(R.id.homepage_left_linear);
		homepage_username=(TextView) findViewById(R.id.homepage_username);
		homepage_user_linear=(LinearLayout) findViewById(R.id.homepage_user_linear);
		homepage_tuku=(TextView) findViewById(R.id.homepage_tuku);
		homepage_plant=(TextView) findViewById(R.id.homepage_plant);
		homepage_need =(TextView) findViewById(R.id.homepage_need);
		homepage_set=(TextView) findViewById(R.id.homepage_set);
		homepage_dologin=(TextView) findViewById(R.id.homepage_dologin);
		// Click and touch listeners go on the inner ListView, while refresh and mode settings stay
		// on the pull-to-refresh wrapper.
		mlistview = homepage_listview.getRefreshableView();
		// All four animations must exist before setOnclick, because left_gone and left_visible
		// start them on every menu toggle.
		init_animation_close();
		init_animation_open();
		init_gone();
		init_visible();
		setOnclick();
		madapter=new HomePageAdapter(this);
		mlistview.setAdapter(madapter);
		// ShowRunning's progress is cleared by HideProgress in either branch of callBack, and also
		// in each branch of the update listener.
		ShowRunning();
		load_userImage();//加载用户image和昵称
		doload();

	}
	

	@Override
	protected void onRestart() {
		super.onRestart();
		// Refreshes the header when the user returns from another screen, for example after
		// logging in, editing the profile or changing the avatar.
		load_userImage();
	}
	private void doload() {
		doNet=new GetSelectPushScene();
		// The page is sent as a decimal string, so page 2 goes out as "2".
		doNet.doScene(callBack, new StringBuilder(String.valueOf(page)).toString());
	}
	@Override
	protected void onDestroy() {
		LocationManager.getInstance(this).stopLocation();
		super.onDestroy();
		
	}

	/**
	 *  加载用户image和昵称
	 */
	private void load_userImage() {
		// The name and the logout label are set only when the username is non-null, non-empty and
		// not the literal text "null"; otherwise the labels are left unchanged, and logout resets
		// them itself.
		if (AccountManager.getInstance().getUsername()!=null&&!AccountManager.getInstance().getUsername().equals("")&&!AccountManager.getInstance().getUsername().equals("null")) {
			homepage_username.setText(AccountManager.getInstance().getUsername());
			homepage_dologin.setText("退出登录");
		}
		// The avatar is loaded every time, whether or not a name was found, using no-cache options
		// so that a changed avatar is shown.
		ImageLoader.getInstance().displayImage(AccountManager.getInstance().getUserImage(), homepage_user, ImageManager.getInstance().GetNocacheImageOptions());
		
	}

	/**
	 * 加载所有点击事件
	 */
	private void setOnclick() {
		image_touming.setOnClickListener(onclick);
		homepage_left_linear.setOnClickListener(onclick);
		title_bar_image_left.setOnClickListener(onclick);
		homepage_plant.setOnClickListener(onclick);
		homepage_need.setOnClickListener(onclick);
		homepage_set.setOnClickListener(onclick);
		homepage_dologin.setOnClickListener(onclick);
		title_bar_image_right.setOnClickListener(onclick);
		homepage_tuku.setOnClickListener(onclick);
		homepage_user_linear.setOnClickListener(onclick);
		mlistview.setOnItemClickListener(itemclick);
		homepage_listview.setOnLastItemVisibleListener(lastvisib);
		// BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page.
		homepage_listview.setMode(PullToRefreshBase.Mode.BOTH);
		homepage_listview.setState(PullToRefreshBase.State.RELEASE_TO_REFRESH, true);
		homepage_listview.setOnRefreshListener(refresh);
		// The touch listener feeds onTouch, which detects the edge swipe that opens the menu.
		mlistview.setOnTouchListener(this);
	}
	
	/**
	 * 接口实现
	 */
	OnSceneCallBack callBack=new OnSceneCallBack() {
		
		@Override
		public void OnSuccess(Object data, NetSceneBase netScene) {
			HideProgress();
			// Ends the refresh spinner in both outcomes, so a pull gesture never stays stuck in
			// its loading state.
			homepage_listview.onRefreshComplete();// 停止刷新的事件函数
			GetSelectPushItems items=(GetSelectPushItems) data;
			al = items.items;
			// Example: after a pull-down the page is 1 and the list is replaced; after two
			// pull-ups the page is 3 and its items are appended to pages 1 and 2.
			if (page==1) {
				madapter.setItems(al);
			}else{
				madapter.addItems(al);
			}
		}
		
		@Override
		public void OnFailed(int error_code, String error_string,
				NetSceneBase netScene) {
			HideProgress();
			homepage_listview.onRefreshComplete();// 停止刷新的事件函数
			// Rolls the counter back so the next pull-up asks for the same page again: if page 3
			// fails, the page returns to 2 and the next pull-up requests 3. A failure on page 1
			// leaves it at 1.
			if (page!=1) {
				page--;
			}
		}
	};
	/**
	 * 点击item事件监听
	 */
	AdapterView.OnItemClickListener itemclick=new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// kill_touch is false only when onTouch has just treated this gesture as a menu swipe.
			// The touch listener sees ACTION_UP before the list performs the click, so the swipe's
			// click is skipped here and the flag is reset for the next tap.
			if (kill_touch) {
				intent=new Intent(HomePageActivity.this,LandscapeGallery_DetailActivity.class);
				// The pull-to-refresh list puts a header row before the adapter rows, so list
				// position 1 maps to madapter.items index 0.
				intent.putExtra("hid", madapter.items.get(position-1).id);
				startActivity(intent);
			}
			kill_touch=true;
		}
	};
	/**
	 * 下拉刷新监听
	 */
	private PullToRefreshBase.OnRefreshListener2<ListView> refresh=new PullToRefreshBase.OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			String label = DateUtils.formatDateTime(HomePageActivity.this,
					System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_ABBREV_ALL);
			// Stamps the pull-down header with the current date and time in abbreviated form
			// before the reload starts.
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			// Resetting to page 1 makes callBack replace the whole list instead of appending to
			// it.
			page=1;
			doload();

		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Increments before loading; callBack's failure branch undoes the increment.
			page++;
			doload();
		}
	};
	
	/**
	 * 下拉到最后
	 */
	private PullToRefreshBase.OnLastItemVisibleListener lastvisib=new PullToRefreshBase.OnLastItemVisibleListener() {

		@Override
		public void onLastItemVisible() {

		}

	};
	/**
	 * 点击事件
	 */
	View.OnClickListener onclick=new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			switch(view.getId()){
			case R.id.image_touming:
				if (image_touming.isShown() && image_touming != null) {
					left_gone();
				}
				break;
			case R.id.homepage_user_linear:
				// islogin comes from BaseActivity; the profile opens only for a logged-in user,
				// with that user's id passed as U_ID.
				if(islogin()){
					left_gone();
					intent=new Intent(HomePageActivity.this,PersonalInformationActivity.class);
					intent.putExtra("U_ID", AccountManager.getInstance().getUserid());
					startActivity(intent);
				}
				break;
			case R.id.homepage_tuku://图库
				left_gone();
				intent=new Intent(HomePageActivity.this,LandscapeGalleryActivity.class);
				startActivity(intent);
				break;
			case R.id.homepage_plant://植物百科
				left_gone();
				intent=new Intent(HomePageActivity.this,FlowerActivity.class);
				startActivity(intent);
				break;
			case R.id.homepage_need:
				left_gone();
				intent = new Intent();
				intent.setClass(HomePageActivity.this, DemandmainActivity.class);
				startActivity(intent);
				break;
			case R.id.homepage_set://设置
				left_gone();
				intent=new Intent(HomePageActivity.this,SetActivity.class);
				startActivity(intent);
				break;
			case R.id.homepage_dologin://登陆按钮  退出登陆
				// Logs out locally, resets the header to its default text and icon, then removes
				// the third-party login authorizations.
				if(islogin()){
					AccountManager.getInstance().Logout();
					homepage_dologin.setText("注册/登录");
					homepage_username.setText("我的景观助手");
					homepage_user.setImageResource(R.drawable.default_icon);
					exitUser();
				}
				
				
				break;
			case R.id.title_bar_image_left://左滑动
				// The menu toggles: if it is showing, it slides out, and otherwise it slides in.
				if (homepage_left_linear.isShown()
						&& homepage_left_linear != null) {
					left_gone();
				}else{
					left_visible();
				}
				
				break;
			case R.id.title_bar_image_right:
				intent=new Intent(HomePageActivity.this,LandscapeGalleryActivity.class);
				startActivity(intent);
				break;
			}
		}
	};

private void updateApp(){
		UmengUpdateListener updateListener = new UmengUpdateListener() {
            @Override                                                 
            public void onUpdateReturned(int updateStatus,UpdateResponse updateInfo) {
                switch (updateStatus) {
                // Case 0 is the only case that shows the update dialog, and case 2 is the only one
                // that alerts the user; every case hides the progress indicator.
                case 0: // has update
                	HideProgress();
                    UmengUpdateAgent.showUpdateDialog(HomePageActivity.this, updateInfo);
                    break;
                case 1:
                	HideProgress();//停止加载
                    break;
                case 2: // none wifi
                	HideProgress();
                    Alert("当前非WIFI连接模式，无法更新");
                    break;
                case 3:
                	HideProgress();
                    break;
                }
                // The listener unregisters itself after its first result, so later update checks
                // elsewhere do not run this handler.
                UmengUpdateAgent.setUpdateListener(null);
            }
        };
        UmengUpdateAgent.setUpdateListener(updateListener);
        UmengUpdateAgent.update(this);
	}
private void exitUser(){
	SsoHelper ssohelper=new SsoHelper();
	// Deletes stored authorizations for Sina, QQ and WeChat; both callbacks ignore the result, so
	// logout goes ahead whether deletion succeeds or fails.
	ssohelper.DeleteOauth(this, new SsoDeleteCallBack() {

		@Override
		public void OnDelSuccess(SHARE_MEDIA platform, String info) {
		}

		@Override
		public void OnDelFail(SHARE_MEDIA platform, String info) {
		}
	}, SHARE_MEDIA.SINA,SHARE_MEDIA.QQ,SHARE_MEDIA.WEIXIN);
					}
	private void init_animation_open() {
		// Moves the menu from one full width of itself to the left (-1.0) back to its place,
		// sliding it in over 500 ms.
		mShowAction = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		mShowAction.setDuration(500);
	}
	private void init_animation_close() {
		// The reverse of mShowAction: it slides the menu from its place to one full width to the
		// left.
		mHiddenAction = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		mHiddenAction.setDuration(500);
	}
	private void init_gone() {
		animation_gone = new AlphaAnimation(1, 0);
		animation_gone.setDuration(500);
		// fillAfter keeps the ending alpha after the animation, so the overlay stays fully
		// transparent once faded.
		animation_gone.setFillAfter(true);
	}
	private void init_visible() {
		animation_visible = new AlphaAnimation(0, 1);
		animation_visible.setDuration(500);
		animation_visible.setFillAfter(true);
	}
	private void left_gone() {
		homepage_left_linear.startAnimation(mHiddenAction);
		homepage_left_linear.setVisibility(View.GONE);
		image_touming.startAnimation(animation_gone);
		// Making the overlay unclickable and gone lets taps reach the list beneath it again.
		image_touming.setClickable(false);
		image_touming.setVisibility(View.GONE);
	}
	private void left_visible() {
		homepage_left_linear.startAnimation(mShowAction);
		homepage_left_linear.setVisibility(View.VISIBLE);
		image_touming.startAnimation(animation_visible);
		// The visible overlay takes taps outside the menu; a tap on it closes the menu through the
		// image_touming case.
		image_touming.setClickable(true);
		image_touming.setVisibility(View.VISIBLE);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back first closes an open menu; only with the menu closed does it ask for exit
		// confirmation.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (homepage_left_linear != null
					&& homepage_left_linear.isShown()) {
				left_gone();// 向左滑动 关闭
			} else {
				AlertExit("确定要退出吗？");
			}
		} else {
			// super.onKeyDown is called only for keys other than a back press, so the default back
			// handling is not reached from here.
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	/**
	 * Horizontal positions in pixels of the last ACTION_DOWN and ACTION_UP, shared between touch
	 * events.
	 */
	float x,upx;
	/**
	 * Cleared by a menu swipe in onTouch and set back to true in the item click listener.
	 */
	boolean kill_touch=true;
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction()==MotionEvent.ACTION_DOWN) {
			x=event.getX();
		}
		if (event.getAction()==MotionEvent.ACTION_UP) {
			upx=event.getX();
			System.out.println("Math.abs(x - upx)="+Math.abs(x - upx));
			System.out.println("Math.abs(x)="+Math.abs(x));
			// a horizontal swipe starting near the left edge opens the side menu
			if ((Math.abs(x - upx) > 200)&&(Math.abs(x)<200)) {
				kill_touch=false;
				left_visible();
			}
		}
		// Returning false leaves the event to the ListView, so scrolling and item clicks still
		// work.
		return false;
	}
}
