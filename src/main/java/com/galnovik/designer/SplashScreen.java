/*
 * Launch screen that waits 1.5 s and then opens either the first-run guide or the home page,
 * unless a forced update, a repair notice or a 2G warning gets in first. init reads the first-run
 * flag, queues the matching delayed message on mHandler and creates a folder on external storage.
 * onCreate then starts analytics and asks BtAPP whether an update is forced or repair text exists.
 * In those two cases it drops the queued message and shows its own dialog. When neither applies,
 * it may show the 2G prompt.
 */
package com.galnovik.designer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.galnovik.designer.newactivity.HomePageActivity;
import com.galnovik.designer.newactivity.Splash_welcomeActivity;
import com.galnovik.tools.InfoQuery;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.io.File;

public class SplashScreen extends Activity {
	// 延迟1.5秒
	private static final long SPLASH_DELAY_MILLIS = 1500;
	/**
	 * Message codes sent to mHandler; handleMessage turns each one into a screen switch.
	 */
	private static final int GO_HOME = 1000;
	private static final int GO_GUIDE = 1001;
	/**
	 * Preferences file read by init; its "isFirstIn" key defaults to true when it has never been
	 * written.
	 */
	private static final String SHAREDPREFERENCES_NAME = "first_pref";
	private String fileName; // 存储文件夹地址
	private String sdDir;
	/**
	 * 第一次进来
	 */
	boolean isFirstIn = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);
		init();
		try {
			StatService.trackCustomEvent(this, "onCreate", "");
			StatConfig.setDebugEnable(true);
			StatService.startStatService(this, "YOUR_MTA_APP_KEY", "1.6.2");
		} catch (Exception e) {
			e.printStackTrace();
		}
		MobclickAgent.reportError(this, "MobclickAgent自动报错异常");
		
		MobclickAgent.updateOnlineConfig(this);

		// 强制更新
		if (BtAPP.getInstance().IsNeedForceUpdate(SplashScreen.this)) {
			// Drops the delayed GO_HOME/GO_GUIDE that init queued, so the update flow is not
			// replaced by the next screen after 1.5 s.
			mHandler.removeCallbacksAndMessages(null);
			ForceUpdate();
		} else {
			String strRepairInfo = BtAPP.getInstance().GetRepairInfo(
					SplashScreen.this);
			if (strRepairInfo != null && strRepairInfo.length() > 0) {
				mHandler.removeCallbacksAndMessages(null);
				new AlertDialog.Builder(SplashScreen.this)
						.setTitle("提示")
						.setMessage(strRepairInfo)
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// The queued jump was already removed, so confirming the
										// repair notice ends the app here without opening another
										// screen.
										finish();
									}
								}).show();
			} else {
				// When the network is not 2G, Alert2G shows nothing and the jump queued by init
				// goes ahead unchanged.
				Alert2G();
			}
		}
	}

	@Override
	protected void onResume() {
		// The push library's resume and pause hooks are kept paired with the activity lifecycle.
		JPushInterface.onResume(this);  
		super.onResume();
	}

	@Override
	protected void onPause() {
		JPushInterface.onPause(this);  
		super.onPause();
	}

	private void init() {
		JPushInterface.init(getApplicationContext());
		// 读取SharedPreferences中需要的数据
		// 使用SharedPreferences来记录程序的使用次数
		SharedPreferences preferences = getSharedPreferences(
				SHAREDPREFERENCES_NAME, MODE_PRIVATE);
		// 取得相应的值，如果没有该值，说明还未写入，用true作为默认值
		isFirstIn = preferences.getBoolean("isFirstIn", true);
		// 判断程序与第几次运行，如果是第一次运行则跳转到引导界面，否则跳转到主界面
		if (!isFirstIn) {
			// 延迟后跳转到主界面
			mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
		} else {
			// The jump is queued here, before onCreate chooses among the force-update, repair and
			// 2G dialogs. The force-update and repair branches take it back; it still fires after
			// 1.5 s while the 2G prompt is open.
			mHandler.sendEmptyMessageDelayed(GO_GUIDE, SPLASH_DELAY_MILLIS);
		}

		// 判断SD卡是否存在，并且是否具有读写权限
		Boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);

		// When storage is not mounted, sdDir and fileName stay null and no folder is created.
		if (sdCardExist) {
			// 取得扩展SD卡设备路径
			sdDir = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			fileName = sdDir + "/tupuu/";
			File fileDir = new File(fileName);
			// mkdir creates only the last path segment, the tupuu folder directly under the
			// storage root.
			if (!fileDir.exists())
				fileDir.mkdir();
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// If the user has already closed the screen, for example with the 2G prompt's cancel
			// button, a jump that is still queued is dropped instead of opening a screen.
			if (isFinishing()) {
				return;
			}
			switch (msg.what) {
			case GO_HOME:
				goHome();
				break;
			case GO_GUIDE:
				goGuide();
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 跳转到主界面
	 */
	private void goHome() {
		Intent intent = new Intent(SplashScreen.this,HomePageActivity.class);
		startActivity(intent);
		// Finishing removes the splash from the back stack, so pressing back on the next screen
		// does not return here.
		finish();
	}

	/**
	 * 跳转到引导界面
	 */
	private void goGuide() {
		Intent intent = new Intent(SplashScreen.this,Splash_welcomeActivity.class);
		startActivity(intent);
		finish();
	}

	private Boolean Alert2G() {
		Boolean ret = false;

		// Returns false and shows nothing off 2G; returns true once the prompt is shown.
		if (!InfoQuery.checkIs2G()) {
			return ret;
		}

		ret = true;
		new AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage(
						"当前使用的是2G网络，由于本程序会访问网络图片数据,会产生一定的流量，推荐您使用3G或者wifi访问网络,是否确认要继续?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					// Confirming only closes the dialog; the jump queued by init carries on.
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Cancelling finishes the activity, and the handler's isFinishing check
						// then skips the queued jump.
						finish();
					}
				}).show();

		return ret;
	}

	private void ForceUpdate() {
		// 强制更新
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		// The library's automatic popup is turned off, so the listener below decides what to show
		// for each status.
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			@Override
			public void onUpdateReturned(int updateStatus,
					UpdateResponse updateInfo) {
				switch (updateStatus) {
				case 0: // has update
					// For status 0 the library's update log is replaced by a fixed message saying
					// the version is too old and must be updated now.
					updateInfo.updateLog = "你的版本太低，已无法使用，请立即更新!";
					UmengUpdateAgent.showUpdateDialog(SplashScreen.this, updateInfo);
					break;
				case 1: // has no update
					UmengUpdateAgent.showUpdateDialog(SplashScreen.this, updateInfo);
					break;
				case 2: // none wifi
					UmengUpdateAgent.showUpdateDialog(SplashScreen.this, updateInfo);
					break;
				case 3: // time out
					// On a timeout only a toast appears; the queued jump was removed in onCreate,
					// so the splash stays on screen.
					Toast.makeText(SplashScreen.this, "请求超时", Toast.LENGTH_SHORT)
							.show();
					break;
				}
			}
		});
		// Starts the update check; its outcome arrives in the listener set above.
		UmengUpdateAgent.update(this);
	}
}
