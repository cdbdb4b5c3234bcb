/*
 * Hosts the main tabbed screen and app-wide startup work. onCreate sorts the city list on a
 * background thread, starts Umeng update checks, requests AMap network location, installs
 * StrictMode policies, fetches the server's share setting and builds the tab bar. A LOGIN_SUCCESS
 * message from MsgCenter leads to a GetUserInfoScene request, with at most one pending at a time;
 * if it fails, the account is logged out and the process exits. Location fixes are written to
 * AccountManager and, when a user id is set, sent with RecordUserPositionScene; updates stop in
 * onPause. Back on the home tab asks before quitting, otherwise it returns to the home tab.
 */
package com.galnovik.designer;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.galnovik.account.AccountManager;
import com.galnovik.designer.fragment.citycontact.PinyinComparator;
import com.galnovik.designer.logic.GetShareTypeItem;
import com.galnovik.designer.logic.GetShareTypeScene;
import com.galnovik.designer.logic.RecordUserPositionScene;
import com.galnovik.model.UserInfoItem;
import com.galnovik.model.UserInfoItems;
import com.galnovik.msgcenter.EventArg;
import com.galnovik.msgcenter.EventListener;
import com.galnovik.msgcenter.MsgCenter;
import com.galnovik.msgcenter.MsgConst;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.tools.IntentConst;
import com.galnovik.ui.my.logic.GetUserInfoScene;
import com.galnovik.ui.view.MainTabbar;
import com.galnovik.uikit.GalnovikViewFlow;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.util.Arrays;

public class MainActivity extends BaseActivity implements EventListener,AMapLocationListener {
	/**
	 * Saves the server's share_type in AccountManager; a failure is only logged.
	 */
	OnSceneCallBack getShareCallBack = new OnSceneCallBack() {
		public void OnSuccess(Object data, NetSceneBase netScene) {

			if (netScene instanceof GetShareTypeScene) {
				GetShareTypeItem item = (GetShareTypeItem) data;
				AccountManager.getInstance().setshare_type(item.share_type);
				System.out.println("" + item.share_type);
			}

		};

		@Override
		public void OnFailed(int status, String errStr, NetSceneBase netScene) {
			Log.e("" + errStr, "后台设置的分享命令获取失败！" + status);

		}
	};
	/** 记录查询城市数组 **/
	public static String[] city_main = null;
	String CITY = "";

	/**
	 * Splits the app_city string resource on single spaces into city_main on a new thread;
	 * city_main stays null until that thread runs, and is assigned first, then sorted in place
	 * with PinyinComparator.
	 */
	public void MathForNick() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				CITY = getResources().getString(R.string.app_city);
				String[] strarray = CITY.split(" ");
				city_main = strarray;
				// 处理汉字字符排序问题
				Arrays.sort(city_main, new PinyinComparator());
			}
		}).start();
	}

	LinearLayout msgBtn;
	LinearLayout mainTab;
	LinearLayout moreBtn;

	MainTabbar tabbar;
	GalnovikViewFlow lead;
	/**
	 * Static so other screens can update the message badge; assigned in init.
	 */
	public static TextView msgNumText;

	public static final int BBS_MSG_RESULT = 2;
	public static final int SYS_MSG_RESULT = 3;
	/**
	 * Reset to 0 by doload; MsgCallBack shows "new" on the badge only when it is above 0.
	 */
	public static int msgNum = 0;// 两种消息个数总和

	/**
	 * Non-null while a user-info request is pending; doload starts none while it is set, and both
	 * callbacks clear it.
	 */
	GetUserInfoScene scene;
	public static String bbsmsgNum;
	public static String sysmsgNum;

	ViewFlipper viewFlipper = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		MathForNick();
		UmengUpdateAgent.update(this);
		UmengUpdateAgent.setUpdateOnlyWifi(false);// 接口设置仅在wifi下更新，默认设置为false
		// With auto popup off, the listener set in updateApp decides what the update check shows.
		UmengUpdateAgent.setUpdateAutoPopup(false);
		
		mLocationManagerProxy = LocationManagerProxy.getInstance(this);
		
		// Asks for network ("lbs") fixes with this activity as listener; GPS is disabled right
		// after.
		mLocationManagerProxy.requestLocationData("lbs", -1, 10, this);
		mLocationManagerProxy.setGpsEnable(false);
		if (Build.VERSION.SDK_INT > 9) {  
		    // Logs disk and network access on the main thread; the VM policy's penaltyDeath ends
		    // the process when a leaked SQLite object is found.
		    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build();  
		    StrictMode.setThreadPolicy(policy);  

		    StrictMode.VmPolicy vmp = new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath().build();  
		    StrictMode.setVmPolicy(vmp);  
		} 
		ExitApplication.getInstance().addActivity(this);
		new GetShareTypeScene().doScene(getShareCallBack);
		// Built before init; onRestart, onKeyDown and onActivityResult all use tabbar and its
		// views.
		tabbar = new MainTabbar(this);

		init();

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Refreshes the home view only when a user id is set.
		if (!AccountManager.getInstance().getUserid().equals("")) {
			tabbar.homeView.fresh();

		}
	}

	private void init() {
		msgNumText = (TextView) findViewById(R.id.msg_image_num);

		moreBtn = (LinearLayout) findViewById(R.id.home_choice_btn);
		moreBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this,
						MoreActivity.class);
				startActivity(intent);
			}
		});

		// Receives the LOGIN_SUCCESS message posted by LoginActivity.loginSuccess, handled in
		// doEvent.
		MsgCenter.getInstance().RegisterListener(MsgConst.LOGIN_SUCCESS, this);

		 updateApp();
		// 界面管理器
		ActivityStackManager asm = ActivityStackManager.getInstanceManager();
		asm.AddCurrnetActivity(this);
		String LOCATION_PROVIDER_GPS = "gps";
		String LOCATION_PROVIDER_NETWORK = "network";
		Log.e("provider" + LOCATION_PROVIDER_GPS, "provider2"
				+ LOCATION_PROVIDER_NETWORK);
	}

	/**
	 * 注册更新监听器
	 */
	private void updateApp() {
		// Status codes 0 to 3 are handled; 4 and any other value only clear the listener.
		UmengUpdateListener updateListener = new UmengUpdateListener() {
			/*
			 * @param updateStatus 更新状态码，更新状态码具体见下面的状态码表 0 有更新 1 无更新 2 非wifi连接
			 * 3 超时 4 IO 异常
			 * 
			 * @param updateInfo updateStatus为0时，updateInfo为更新的具体信息
			 */
			public void onUpdateReturned(int updateStatus,
					UpdateResponse updateInfo) {
				switch (updateStatus) {
				case 0: // has update
					UmengUpdateAgent.showUpdateDialog(MainActivity.this,
							updateInfo);
					break;
				case 1: // has no update
					break;
				case 2: // none wifi
					Alert("当前非WIFI连接模式，无法更新");
					break;
				case 3: // time out
					Alert("网络连接超时");
					break;

				}
				// Removed after the first response so a later update check does not report through
				// it again.
				UmengUpdateAgent.setUpdateListener(null);
			}
		};
		// Set before update so the result of this check reaches the listener.
		UmengUpdateAgent.setUpdateListener(updateListener);
		UmengUpdateAgent.update(this);

	}

	public void Alert(String string) {
		
	}

	@Override
	public void doEvent(int eventId, Object sender, EventArg e) {

		if (eventId == MsgConst.LOGIN_SUCCESS) {
			// An empty user id means no one is signed in, so no user info is fetched.
			if (!AccountManager.getInstance().getUserid().equals("")) {
				doload();
			}
		}
	}

	private void doload() {
		if (scene == null) {
			msgNum = 0;
			scene = new GetUserInfoScene();
			scene.doScene(MsgCallBack, AccountManager.getInstance()
					.getUserid());
		}
	}

	OnSceneCallBack MsgCallBack = new OnSceneCallBack() {

		@Override
		public void OnSuccess(Object data, NetSceneBase netScene) {
			// Cleared first so the next LOGIN_SUCCESS can start a new request.
			scene = null;
			UserInfoItems userItems = (UserInfoItems) data;
			UserInfoItem item = userItems.item;
			if (msgNum > 0) {
				msgNumText.setText("new");
			} else {
				msgNumText.setText("");
			}
		}

		@Override
		public void OnFailed(int status, String errStr, NetSceneBase netScene) {
			scene = null;
			Toast.makeText(MainActivity.this, errStr, Toast.LENGTH_SHORT)
					.show();
			// A failed user-info fetch logs the account out and ends the process with
			// System.exit(0).
			AccountManager.getInstance().Logout();
			System.exit(0);
		}
	};

	/**
	 * 首页按返回键时弹出退出确认框，否则切换到首页
	 * 
	 * @param keyCode
	 * @param event
	 * @return
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any other key, including back on another tab, switches to tab 0; both paths return true,
		// so the key is always consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK && MainTabbar.isCurrentHomeView) {
			CustomDialog.Builder customBuilder = new CustomDialog.Builder(
					this);
			customBuilder.setMessage("确定要退出景观助手吗？");
			customBuilder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							// Confirming exits the app, then kills the process.
							BtAPP.getInstance().exit();
							android.os.Process
									.killProcess(android.os.Process
											.myPid());
						}
					});

			customBuilder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {

						}
					});
			customBuilder.create().show();
			return true;
		} else {
			tabbar.switchTab(0);
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Publish results and system-message results are both forwarded to the "my" tab view.
		if (resultCode == IntentConst.PUBLISH_INFO_SUCCESS) {

			tabbar.myView.onActivityResult(requestCode, resultCode, data);
		}
		if (resultCode == SYS_MSG_RESULT) {
			Log.e("SYS_MSG_RESULT", "SYS_MSG_RESULT");
			tabbar.myView.onActivityResult(requestCode, resultCode, data);
		}

	}

	/**
	 * Required by the listener interface; AMap fixes arrive through the AMapLocation overload
	 * below.
	 */
	@Override
	public void onLocationChanged(Location arg0) {
		
	}

	@Override
	public void onProviderDisabled(String provider) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}
	
	@Override
	public void onLocationChanged(AMapLocation arg0) {
		System.out.println("进入了地图的监听-mainacitvity");
		// An error code of 0 means the fix is valid; otherwise nothing is stored.
		if (arg0 != null&& arg0.getAMapException().getErrorCode() == 0) {
			Double geoLat = arg0.getLatitude();
			Double geoLng = arg0.getLongitude();
			// Stored as strings; LoginActivity reads the longitude after a password login to
			// report the position.
			AccountManager.getInstance().setLatitude(String.valueOf(geoLat));
			AccountManager.getInstance().setLongitude(String.valueOf(geoLng));
			// Reports only when the user id is non-null and non-empty and both coordinates are
			// non-empty.
			if(AccountManager.getInstance()
					.getUserid()!=null&&AccountManager.getInstance()
					.getUserid().length()>0&&!AccountManager
							.getInstance().getLatitude().equals("")&&!AccountManager
							.getInstance().getLongitude().equals("")){
				dscene = new RecordUserPositionScene();
				dscene.doScene(llcallBack, AccountManager.getInstance()
						.getLongitude(), AccountManager.getInstance()
						.getLatitude());
			}
			
			
			System.out.println("geoLat="+geoLat);
			System.out.println("geoLng="+geoLng);
			System.out.println("getSpeed()="+arg0.getSpeed());//get moving speed
			System.out.println("getBearing()="+arg0.getBearing());//get bearing
			System.out.println("getProvince()="+arg0.getProvince());
			System.out.println("getCity()="+arg0.getCity());
			System.out.println("getCityCode()="+arg0.getCityCode());
			System.out.println("getDistrict()="+arg0.getDistrict());//get District
			System.out.println("getAdCode()="+arg0.getAdCode());			//get AdCode
			System.out.println("getStreet()="+arg0.getStreet());//get Street
			System.out.println("getAddress()="+arg0.getAddress());//get Address
			System.out.println("getExtras()="+arg0.getExtras());
			// "lbs" marks a network fix and "gps" a satellite fix.
			if(arg0.getProvider().equals("lbs")){
				System.out.println("通过网络定位获取到定位信息");
			}
			if(arg0.getProvider().equals("gps")){
				System.out.println("通过gps获取到定位信息");
			}
		}
	}
	
	/**
	 * Removes this listener, then destroys the proxy, and nulls the field so a repeat call does
	 * nothing.
	 */
	private void stopLocation(){
        if (mLocationManagerProxy != null) {
            mLocationManagerProxy.removeUpdates(this);
            mLocationManagerProxy.destory();
        }
        mLocationManagerProxy = null;
    }
	@Override
	protected void onPause() {
		super.onPause();
		// Location updates stop whenever the activity leaves the foreground.
		stopLocation();
	}
	private LocationManagerProxy mLocationManagerProxy;
	RecordUserPositionScene dscene;
}
