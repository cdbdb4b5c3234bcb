/*
 * Builds the user's own page: profile photo, name and message badge, plus rows that open related
 * activities. On construction it wires every click target, then requests the user's info through
 * GetUserInfoScene with this object as callback; viewLoad repeats that request each time the view
 * is loaded. Network results come back through OnSuccess and OnFailed, which drive a shared prompt
 * area of text, spinner and refresh icon. Results of activities started for a result are handled
 * in onActivityResult, which re-requests user info or loads system messages.
 */
package com.galnovik.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovik.account.AccountManager;
import com.galnovik.designer.MainActivity;
import com.galnovik.designer.MyDrawing_MainActivity;
import com.galnovik.designer.MyInfo_newActivity;
import com.galnovik.designer.MyMsgActivity;
import com.galnovik.designer.MyRelease_MainActivity;
import com.galnovik.designer.MyZoneActivity;
import com.galnovik.designer.PasswordChangeActivity;
import com.galnovik.designer.R;
import com.galnovik.model.UserInfoItem;
import com.galnovik.model.UserInfoItems;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.tools.IntentConst;
import com.galnovik.ui.msg.MsgView;
import com.galnovik.ui.msg.logic.GetSysMessageScene;
import com.galnovik.ui.my.logic.GetUserInfoScene;
import com.galnovik.ui.my.logic.UpdateUserStatus;
import com.galnovik.ui.view.BaseView;
import com.galnovik.ui.view.MainTabbar;
import com.galnovik.ui.view.TabViewCallBack;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

public class MyView extends BaseView implements TabViewCallBack,
		View.OnClickListener, OnSceneCallBack {

	private static String TAG = "MyView";

	/**
	 * Shared by every click handler; each handler overwrites it before starting an activity.
	 */
	Intent intent;
	MainTabbar tab;
	ImageView photo;
	TextView cate, name, address, msg;
	LinearLayout promptLinear;
	TextView promptText;
	ProgressBar promptProgress;
	ImageView promptRefresh;
	RelativeLayout msgLinear;
	public static final int BBS_MSG_REQUEST = 0; // 请求用户消息
	public static final int SYS_MSG_REQUEST = 1; // 请求系统消息
	public static final int BBS_MSG_RESULT = 2; // 用户消息有新消息返回
	public static final int SYS_MSG_RESULT = 3; // 系统消息有新消息返回
	/**
	 * Each of these rows is routed to onClick below, which turns the row id into a target
	 * activity.
	 */
	int linearIds[] = { R.id.my_skill_linear, R.id.my_drawing_linear,
			R.id.my_info_linear, R.id.my_password_change, R.id.my_qzone };
	GetUserInfoScene scene;
	GetSysMessageScene sysScene;
	UpdateUserStatus stateScene;
	TextView busyText;
	TextView freeText;
	TextView exitLogin;

	UMSocialService controller = UMServiceFactory
			.getUMSocialService("com.umeng.login");
	public MsgView msgView;

	public MyView(Activity context) {
		super(context);
		init();
	}

	private void init() {
		for (int i = 0; i < linearIds.length; i++) {
			this.GetView().findViewById(linearIds[i]).setOnClickListener(this);
		}

		GetView().findViewById(R.id.my_layout_back_btn)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						intent = new Intent(context, MainActivity.class);
						context.startActivity(intent);
					}

				});

		GetView().findViewById(R.id.my_layout_msg).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						intent = new Intent(context, MyMsgActivity.class);
						context.startActivityForResult(intent, BBS_MSG_REQUEST);
					}
				});
		
		//退出登录
		this.GetView().findViewById(R.id.my_exit_Login).setOnClickListener(this);

		photo = (ImageView) GetView().findViewById(R.id.my_photo);
		photo.setOnClickListener(this);
		cate = (TextView) GetView().findViewById(R.id.my_layout_cate);
		name = (TextView) GetView().findViewById(R.id.my_layout_name);
		address = (TextView) GetView().findViewById(R.id.my_layout_address);
		msg = (TextView) GetView().findViewById(R.id.my_msg_count);
		promptText = (TextView) GetView().findViewById(R.id.prompt_text);
		promptProgress = (ProgressBar) GetView()
				.findViewById(R.id.prompt_progress);
		promptRefresh = (ImageView) GetView().findViewById(R.id.prompt_refresh);
		msgLinear = (RelativeLayout) GetView()
				.findViewById(R.id.my_layout_msg);
		promptLinear = (LinearLayout) GetView()
				.findViewById(R.id.prompt_linear);
		scene = new GetUserInfoScene();
		// First load; on success OnSuccess fills name and photo and hides the prompt, on failure
		// OnFailed offers the refresh icon.
		scene.doScene(this, AccountManager.getInstance().getUserid());

		promptRefresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retry path: a fresh scene is issued and the prompt switches back to the spinner,
				// undoing what OnFailed showed.
				scene = new GetUserInfoScene();
				scene.doScene(MyView.this, new StringBuilder(String.valueOf(AccountManager.getInstance().getUserid())).toString());
				promptProgress.setVisibility(View.VISIBLE);
				promptRefresh.setVisibility(View.INVISIBLE);
				promptText.setText("努力加载中……");

			}
		});

	}

	public void setTab(MainTabbar tab) {
		this.tab = tab;
	}

	@Override
	public int GetLayoutId() {
		return R.layout.my_layout;
	}

	@Override
	public void OnViewShow() {

	}

	@Override
	public void OnViewHide() {

	}

	/**
	 * The user id is parsed as an int, so a non-numeric id makes Integer.parseInt throw
	 * NumberFormatException; success arrives in OnSuccess as an UpdateUserStatus toast.
	 */
	private void updateState(int state) {
		stateScene = new UpdateUserStatus();
		stateScene.doScene(this, state,
				Integer.parseInt(AccountManager.getInstance().getUserid()));

	}

	@Override
	public void onClick(View v) {
		// Plain navigation cases only assign intent and fall through to the startActivity call
		// after the switch; cases that need a result or start no activity return early.
		switch (v.getId()) {
		case R.id.my_skill_linear:
			intent = new Intent(context, MyRelease_MainActivity.class);
			break;
		case R.id.my_drawing_linear:
			intent = new Intent(context, MyDrawing_MainActivity.class);
			break;
		case R.id.my_qzone:
			intent = new Intent(context, MyZoneActivity.class);
			// Passes the literal text MYID, not the account id, as the userid extra.
			intent.putExtra("userid", "MYID");
			break;

		case R.id.my_password_change:
			intent = new Intent(context, PasswordChangeActivity.class);
			break;

		case R.id.my_info_linear:
			intent = new Intent(context, MyInfo_newActivity.class);
			intent.putExtra("type", "info");// 选择填报类型
			context.startActivityForResult(intent,
					IntentConst.PUBLISH_INFO_START);// 启动填报type为返回值
			return;

		case R.id.my_exit_Login:
			// Logging out removes the Sina OAuth grant first; only status 200 in the callback
			// clears the local account and finishes the hosting activity, any other status just
			// shows a retry toast.
			controller.deleteOauth(context, SHARE_MEDIA.SINA,
					new SocializeListeners.SocializeClientListener() {
						@Override
						public void onStart() {
						}

						@Override
						public void onComplete(int status, SocializeEntity entity) {
							if (status == 200) {
								Toast.makeText(context, "注销成功！",Toast.LENGTH_SHORT).show();
								AccountManager.getInstance().Logout();
				                context.finish();
							} else {
								Toast.makeText(context, "注销失败，请重试或清除缓存！",Toast.LENGTH_SHORT).show();
							}
						}
					});
			return;
			
		// Same request as the info row, so a successful edit started from either comes back
		// through onActivityResult with PUBLISH_INFO_START.
		case R.id.my_photo: // 跳转到个人信息界面
			intent = new Intent(context, MyInfo_newActivity.class);// 呼叫填报
			intent.putExtra("type", "info");// 选择填报类型
			context.startActivityForResult(intent,
					IntentConst.PUBLISH_INFO_START);// 启动填报type为返回值
			return;

		default:
			break;
		}
		context.startActivity(intent);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// After a successful info edit the profile is fetched again so name and photo show the
		// change.
		if (requestCode == IntentConst.PUBLISH_INFO_START // 个人信息修改成功
				&& resultCode == IntentConst.PUBLISH_INFO_SUCCESS) {
			scene = new GetUserInfoScene();
			scene.doScene(this, AccountManager.getInstance().getUserid());
		} else if (requestCode == BBS_MSG_REQUEST

		&& resultCode == SYS_MSG_RESULT) { // 系统消息有新消息返回
			// Reached when the message screen, started with BBS_MSG_REQUEST, reports
			// SYS_MSG_RESULT.
			doSysLoad();
		}
	}
	/**
	 * Uses the decimal text of imageUri.hashCode() as the file name, so a name can start with a
	 * minus sign.
	 */
	public class HashCodeFileNameGenerator implements FileNameGenerator {
		@Override
		public String generate(String imageUri) {
			return String.valueOf(imageUri.hashCode());
		}
	}

	private void doSysLoad() {
		// A failure here is shown in the same prompt area as a user-info failure, since OnFailed
		// does not check which scene failed.
		sysScene = new GetSysMessageScene();
		sysScene.doScene(this, Integer.parseInt(AccountManager.getInstance()
				.getUserid()));
	}

	/**
	 * Every scene's failure lands here: the spinner is hidden and the refresh icon is shown so the
	 * user can retry the info request.
	 */
	@Override
	public void OnFailed(int status, String info, NetSceneBase netScene) {
		Log.e(TAG, info);
		promptProgress.setVisibility(View.GONE);
		promptText.setText(R.string.DATA_FAILURE_DOWNLOAD);
		promptRefresh.setVisibility(View.VISIBLE);

	}

	@Override
	public void OnSuccess(Object data, NetSceneBase netScene) {
		// The scene argument's class decides how data is read; for GetUserInfoScene the data is
		// cast to UserInfoItems.
		if (netScene instanceof UpdateUserStatus) {
			Toast.makeText(context, R.string.UPDATE_STATE, Toast.LENGTH_SHORT)
					.show();
		} else if (netScene instanceof GetUserInfoScene) {
			UserInfoItems items = (UserInfoItems) data;
			UserInfoItem item = items.item;
			// Avatar options: placeholder while loading, for an empty URI and on failure, a 1000
			// ms delay before loading, memory cache only, power-of-two downsampling and corners
			// rounded with radius 20.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.null_image)
					.showImageForEmptyUri(R.drawable.null_image)
					.showImageOnFail(R.drawable.null_image)
					.resetViewBeforeLoading(false).delayBeforeLoading(1000)
					.cacheInMemory(true).cacheOnDisk(false)
					.considerExifParams(false)
					.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
					.bitmapConfig(Bitmap.Config.ARGB_8888)
					.displayer(new RoundedBitmapDisplayer(20))
					.handler(new Handler()).build();
			name.setText(item.username);
			imageLoader.displayImage(item.useravatar, photo, options);
			// The prompt is hidden 300 ms later rather than at once, posted on the prompt layout's
			// own queue.
			promptLinear.postDelayed(new Runnable() {
				@Override
				public void run() {
					promptLinear.setVisibility(View.GONE);
				}
			}, 300);
		}
	}

	@Override
	public void viewLoad() {
		// Refetches the profile every time the view is loaded, then shows the message badge only
		// when MainActivity.msgNum is exactly 1.
		scene = new GetUserInfoScene();
		scene.doScene(this, AccountManager.getInstance().getUserid());
		if (MainActivity.msgNum == 1) {
			msg.setVisibility(View.VISIBLE);
		} else {
			msg.setVisibility(View.GONE);
		}

	}

}
