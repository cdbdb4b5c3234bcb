/*
 * Drives the home tab. On creation it requests the ad list and, when a user id is set, the user
 * info, and it wires seven shortcut areas to open their screens. When the first non-empty ad list
 * arrives, it creates the rotation Handler, attaches AdvertAdapter and AdvertPageChangeListener to
 * MyViewpager, and starts a message that advances the pager one page every 3 seconds. The static
 * isOnChange flag is shared with AdvertPageChangeListener, which sets it on a drag, while this
 * class's handler clears it. viewLoad repeats the ad request until a list has loaded.
 */
package com.galnovik.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galnovik.account.AccountManager;
import com.galnovik.designer.BidlistMainActivity;
import com.galnovik.designer.DemandmainActivity;
import com.galnovik.designer.DesignMainActivity;
import com.galnovik.designer.DrawingActivity;
import com.galnovik.designer.LoginActivity;
import com.galnovik.designer.PlantActivity;
import com.galnovik.designer.R;
import com.galnovik.designer.StandardTypeActivity;
import com.galnovik.model.HomeAdItem;
import com.galnovik.model.HomeAdItems;
import com.galnovik.model.UserInfoItem;
import com.galnovik.model.UserInfoItems;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.ui.home.logic.DoGetAdScene;
import com.galnovik.ui.my.logic.GetUserInfoScene;
import com.galnovik.ui.view.BaseView;
import com.galnovik.ui.view.MainTabbar;
import com.galnovik.ui.view.TabViewCallBack;

import java.util.ArrayList;

public class HomeView extends BaseView implements TabViewCallBack,
		View.OnClickListener, OnSceneCallBack {
	// 定义的轮播时间，3秒钟
	private static final int PHOTO_CHANGE_TIME = 3000;
	// 滚动viewpage
	private MyViewpager mViewPager = null;
	// 发信息总数
	ImageView msg_num;
	// 存放小原点的View
	private LinearLayout mIndicator_LinearLayout = null;
	DoGetAdScene adScene;
	ArrayList<HomeAdItem> items;
	/**
	 * Handler message that advances the carousel by one page and reschedules itself.
	 */
	private static final int MSG_CHANGE_PHOTO_YES = 0x1;
	protected Handler mHandler = null;
	/**
	 * Handler message that jumps the pager to its current index times 100 and restarts rotation.
	 */
	private static final int MSG_CHANGE_PHOTO_ON = 0x2;
	MainTabbar tab;
	Intent intent;
	// 是否为手动换图，true为手动，false为自动
	public static boolean isOnChange = false;
	/**
	 * Seven clickable areas; init gives each one this class as its listener, and onClick has a
	 * case for each of them.
	 */
	int[] linears = { R.id.home_plant_linear, R.id.home_show_linear,
			R.id.home_standard_linear, R.id.home_stuff_linear,
			R.id.demand_linear, R.id.home_plantshop_linear, R.id.msg_linear };

	public HomeView(Activity context) {
		super(context);
		init();
	}

	private void init() {
		msg_num = (ImageView) GetView().findViewById(R.id.msg_num);
		mViewPager = (MyViewpager) GetView().findViewById(
				R.id.index_product_images_container);
		mIndicator_LinearLayout = (LinearLayout) GetView().findViewById(
				R.id.index_product_images_indicator);
		adScene = new DoGetAdScene();
		adScene.doScene(this);
		// The user info request is sent only when the user id is not the empty string.
		if (!AccountManager.getInstance().getUserid().equals("")) {
			msgscene = new GetUserInfoScene();
			msgscene.doScene(this,
					AccountManager.getInstance().getUserid());
		}

		for (int i = 0; i < linears.length; i++) {
			GetView().findViewById(linears[i]).setOnClickListener(this);
		}
		
	}

	// 获取信息列表总数
	GetUserInfoScene msgscene;

	@Override
	public int GetLayoutId() {
		return R.layout.home_layout;
	}
	
	/**
	 * Re-requests user info every time it is called, replacing any earlier msgscene.
	 */
	public void fresh(){
		msgscene = new GetUserInfoScene();
		msgscene.doScene(this,
				AccountManager.getInstance().getUserid());
	}

	@Override
	public void OnViewShow() {
	}

	@Override
	public void OnViewHide() {

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.msg_linear:
			// 进入消息
			if (AccountManager.getInstance().getUserid() == null
					|| AccountManager.getInstance().getUserid().length() <= 0) {
				intent = new Intent(context, LoginActivity.class);
				context.startActivity(intent);
			} else {
				Log.e("xiaoxi", "3");
				// tab must have been set through setTab before a logged-in user taps here; index 1
				// is the tab opened for messages.
				tab.switchTab(1);
			}

			break;
		case R.id.home_show_linear:
			// 高清效果图
			intent = new Intent(context, DrawingActivity.class);
			context.startActivity(intent);

			break;
		case R.id.demand_linear:
			// 找设计师
			intent = new Intent();
			intent.setClass(context, DemandmainActivity.class);

			context.startActivity(intent);
			break;

		case R.id.home_plantshop_linear:
			// 找设计师
			intent = new Intent(context, DesignMainActivity.class);
			// The literal string "null" is sent as STYLE, not a null value.
			intent.putExtra("STYLE", "null");
			context.startActivity(intent);
			break;
		case R.id.home_plant_linear:
			// 模板植物
			intent = new Intent(context, PlantActivity.class);
			intent.putExtra("plant_name", "");
			context.startActivity(intent);
			break;
		case R.id.home_stuff_linear:
			// 采购
			intent = new Intent(context, BidlistMainActivity.class);
			intent.putExtra("STYLE", "null");
			context.startActivity(intent);
			break;
		case R.id.home_standard_linear:
			// 设计标准
			intent = new Intent(context, StandardTypeActivity.class);
			context.startActivity(intent);
			break;
		}

	}

	public void setTab(MainTabbar tab) {
		this.tab = tab;
	}

	@Override
	public void OnFailed(int _code, String _error, NetSceneBase _scene) {
		// A failure only drops the scene reference; viewLoad can start a new request later.
		adScene = null;
	}

	@Override
	public void OnSuccess(Object _object, NetSceneBase _scene) {

		if (_scene instanceof DoGetAdScene) {
			// Ads are set up only once; a later success while items is already filled is ignored.
			if (items == null || items.size() == 0) {
				adScene = null;
				HomeAdItems result = (HomeAdItems) _object;
				items = result.items;
				if (items == null || items.size() == 0) {
					return;
				}
				Log.e("homeview", "创建适配器的对象");
				// initView must run first because it creates mHandler, which the delayed message
				// below needs; until then mHandler is null.
				initView();
				this.mViewPager
						.setTransitionEffect(MyViewpager.TransitionEffect.Standard);
				mViewPager.setCurrentItem(0);
				mHandler.sendEmptyMessageDelayed(MSG_CHANGE_PHOTO_YES,
						PHOTO_CHANGE_TIME);
				advertAdapter = new AdvertAdapter(context, items,
						mViewPager);
				this.mViewPager.setAdapter(advertAdapter);
				this.mViewPager
						.setOnPageChangeListener(new AdvertPageChangeListener(
								context, items, mIndicator_LinearLayout));
			}
		} else if (_scene instanceof GetUserInfoScene) {
			msgscene = null;
			// The finished request's reference is dropped and its item is read into a local.
			UserInfoItems result = ((UserInfoItems) _object);
			UserInfoItem userinfo = result.item;
		}
	}

	@Override
	public void viewLoad() {
		// Retries the ad request whenever the view loads while no ads are held.
		if (items == null || items.size() == 0) {
			adScene = new DoGetAdScene();
			adScene.doScene(this);
		}
	}

	AdvertAdapter advertAdapter = null;

	protected void initView() {
		// Bound to the activity's main looper, so setCurrentItem always runs on the UI thread.
		mHandler = new Handler(context.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// The rotation ends with its activity.
				if (context.isFinishing()) {
					return;
				}
				switch (msg.what) {
				case MSG_CHANGE_PHOTO_YES:
					// Moves one page forward and reschedules itself, looping every 3 seconds until
					// the activity finishes. From page 5 the pager goes to 6, which AdvertAdapter
					// shows as ad 6 % 3 = 0 when there are three ads.
					int indexs = mViewPager.getCurrentItem();
					mViewPager.setCurrentItem(indexs + 1);
					mHandler.sendEmptyMessageDelayed(
							MSG_CHANGE_PHOTO_YES, PHOTO_CHANGE_TIME);
					break;
				case MSG_CHANGE_PHOTO_ON:
					// 获取当前页的页码
					final int index = mViewPager.getCurrentItem();
					// Multiplies the current index by 100, so index 2 becomes 200, then restarts
					// the 3-second loop and clears isOnChange.
					mViewPager.setCurrentItem(index * 100);
					mHandler.sendEmptyMessageDelayed(
							MSG_CHANGE_PHOTO_YES, PHOTO_CHANGE_TIME);
					isOnChange = false;
					Log.e("MSG_CHANGE_PHOTO_ON" + isOnChange, "手动置false");
					break;
				}
			}
		};
	}

	

}
