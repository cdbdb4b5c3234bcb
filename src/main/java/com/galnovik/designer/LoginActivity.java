/*
 * Signs the user in with a username and password, or through QQ, Sina Weibo or WeChat
 * authorization. A password login checks both fields, hides the keyboard, shows progress and sends
 * a DoLoginScene. A social login first runs SsoHelper authorization, keeps the returned uid,
 * nickname, type and avatar in fields, then sends a DoSnSLoginScene. Every scene reports back to
 * this activity's OnSuccess or OnFailed, which tell requests apart with instanceof. On success,
 * loginSuccess stores the user in AccountManager and posts LOGIN_SUCCESS, and the screen closes
 * after a short delay.
 */
package com.galnovik.designer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovik.account.AccountManager;
import com.galnovik.designer.logic.DoLoginScene;
import com.galnovik.designer.logic.DoSnSLoginScene;
import com.galnovik.designer.logic.RecordUserPositionScene;
import com.galnovik.designer.logic.SavaSnsPhotoScene;
import com.galnovik.model.LoginResultItem;
import com.galnovik.model.SnSLoginItems;
import com.galnovik.msgcenter.MsgCenter;
import com.galnovik.msgcenter.MsgConst;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.sns.SnsHelper;
import com.galnovik.sns.SsoBindCallBack;
import com.galnovik.sns.SsoHelper;
import com.galnovik.tools.DBHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * 用户登陆页
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener,
		OnSceneCallBack {
	/**
	 * Static, so only the first instance to run init creates it, with that activity as context,
	 * and later instances reuse it.
	 */
	public static DBHelper dbHelper;

	EditText name, pwd;// 用户名 密码
	LinearLayout linear_qq, linear_weixin, linear_sina;// qq微信 sina 登陆
	LinearLayout backBtn;// 返回
	TextView submit;// 提交登陆
	ImageView phoneImgRight;// 获取本机手机号码Image

	DoLoginScene scene;// 登陆请求

	SHARE_MEDIA sns_type;// sns平台类型
	SnsHelper newSnsHelper;
	Intent intent;
	/**
	 * Request codes tested in onActivityResult; a result carrying either one hides the progress
	 * dialog and closes this screen.
	 */
	static int BindUser_Start = 1;
	static int BindAddUser_Start = 2;

	/**
	 * Login type for DoSnSLoginScene: onClick sets 5 for QQ, 3 for Sina and 4 for WeChat, then the
	 * authorization callback replaces it with the type the platform reports.
	 */
	int Type = 1;// 登陆类型

	String uid;// Sns用户id
	String snsName;// Sns用户名

	LoginResultItem item;
	/**
	 * Umeng service whose config maps an activity request code to the SSO handler that began it.
	 */
	UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.login");
	/**
	 * Avatar from the authorization callback; stored for first-time SNS users and uploaded by
	 * SavaSnsPhotoScene.
	 */
	String user_image = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_layout);
		init();
	}

	private void init() {
		if(dbHelper==null){
			dbHelper = new DBHelper(this);
		}
		
		
		name = (EditText) findViewById(R.id.login_name_edit);
		pwd = (EditText) findViewById(R.id.login_pwd_edit);

		backBtn = (LinearLayout) findViewById(R.id.login_back_btn);
		backBtn.setOnClickListener(this);
		submit = (TextView) findViewById(R.id.login_submit);
		submit.setOnClickListener(this);
		phoneImgRight = (ImageView) findViewById(R.id.login_phone_imgRight);
		phoneImgRight.setOnClickListener(this);
		linear_qq = (LinearLayout) findViewById(R.id.qq_login_btn);
		linear_weixin = (LinearLayout) findViewById(R.id.weixin_login_btn);
		linear_sina = (LinearLayout) findViewById(R.id.sina_login_btn);
		linear_qq.setOnClickListener(this);
		linear_weixin.setOnClickListener(this);
		linear_sina.setOnClickListener(this);
		findViewById(R.id.login_register_btn).setOnClickListener(this);
		findViewById(R.id.login_findpwd_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_back_btn:
			finish();
			break;

		case R.id.login_phone_imgRight:
			showPhone(this, name);
			break;

		case R.id.login_submit:
			login();
			break;
		case R.id.login_register_btn:
			/* 点击后 跳转到注册界面 */
			Intent intent = new Intent(this, RegisterActivity.class);
			// The register screen gets SNS=false, and this screen finishes, so leaving
			// registration does not return here.
			intent.putExtra("SNS", false);
			startActivity(intent);
			finish();
			break;
		case R.id.login_findpwd_btn:
			/* 点击后 跳转到找回密码界面 */
			Intent intent1 = new Intent(this, FindPassword.class);
			startActivity(intent1);
			finish();
			break;
		case R.id.qq_login_btn:/* QQ登陆 */
			Type = 5;
			DoOAuth(SHARE_MEDIA.QQ);
			break;
		case R.id.sina_login_btn:/* 新浪微博 */
			Type = 3;
			DoOAuth(SHARE_MEDIA.SINA);
			break;
		case R.id.weixin_login_btn:/* 微信 */
			Type = 4;
			DoOAuth(SHARE_MEDIA.WEIXIN);
			break;

		}

	}

	/** 调用本机手机号码 (also the register screen's) */
	static void showPhone(Activity activity, TextView target) {
		/** 判断用户是或否允许查看本机手机号码 */
		if (!AccountManager.getInstance().getPhoneConfig()) {
			Toast.makeText(activity, R.string.no_identification,
					Toast.LENGTH_SHORT).show();
		} else {
			// getLine1Number can return null or an empty string when the SIM does not expose its
			// number; both cases show the input_phone hint instead.
			TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
			String tel = tm.getLine1Number();
			if (tel == null || tel.isEmpty()) {
				Toast.makeText(activity, R.string.input_phone, Toast.LENGTH_SHORT)
						.show();
			} else {
				// Removes the country prefix, so "+86" followed by 11 digits leaves just the 11
				// digits in the field.
				if (tel.contains("+86")) {
					tel = tel.replace("+86", "");
				}
				target.setText(tel);
			}
		}
	}

	private void login() {
		// Blocks repeat taps while a request may be pending; each validation failure and OnFailed
		// make it clickable again.
		submit.setClickable(false);
		// Values are trimmed, so a field holding only spaces counts as empty.
		String nameStr = name.getText().toString().trim();
		String pwdStr = pwd.getText().toString().trim();
		if (nameStr.isEmpty()) {
			Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
			submit.setClickable(true);
		} else if (pwdStr.isEmpty()) {
			Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
			submit.setClickable(true);
		} else {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			// A new scene per attempt; passing this activity routes its result to OnSuccess or
			// OnFailed.
			scene = new DoLoginScene();
			ShowRunning();
			scene.doScene(this, nameStr, pwdStr);

		}

	}

	@Override
	public void OnFailed(int status, String errStr, NetSceneBase netScene) {
		// Runs for any failed scene: SNS login errors show the raw text, while password login
		// errors also pass the status to ErrorAlert.
		submit.setClickable(true);
		HideProgress();
		if (netScene instanceof DoSnSLoginScene) {
			Alert_Toast(errStr);
		}
		if (netScene instanceof DoLoginScene) {
			ErrorAlert(status, errStr);
		}

		if (netScene instanceof SavaSnsPhotoScene) {
			System.out.println("444");
		}

	}

	@Override
	public void OnSuccess(Object data, NetSceneBase netScene) {

		HideProgress();
		if (netScene instanceof DoLoginScene) {
			SnSLoginItems items = (SnSLoginItems) data;
			item = items.item;
			// Type 1 stores the avatar returned by the server.
			loginSuccess(item, 1, "");
			// The position is sent only when islogin() holds and a longitude was stored, for
			// example by MainActivity's location listener.
			if (islogin() && !AccountManager.getInstance().getLongitude().equals("")) {
				RecordUserPositionScene dscene = new RecordUserPositionScene();
				dscene.doScene(llcallBack, AccountManager.getInstance()
						.getLongitude(), AccountManager.getInstance()
						.getLatitude());
			}
			// backBtn serves only as a handler to post on; the screen closes 200 ms after success.
			backBtn.postDelayed(new Runnable() {

				@Override
				public void run() {
					finish();
				}
			}, 200);

		} else if (netScene instanceof DoSnSLoginScene) {
			SnSLoginItems items = (SnSLoginItems) data;
			item = items.item;
			loginSuccess(item, 2, item.is_register);
			// "1" marks a first SNS login; the authorization avatar is uploaded with this activity
			// as callback, so that result also arrives in OnSuccess or OnFailed.
			if (item.is_register.equals("1")) {
				// 第一次
				SavaSnsPhotoScene savaSnsPhoto = new SavaSnsPhotoScene();
				savaSnsPhoto.doScene(this, item.uid, user_image);
			}
			backBtn.postDelayed(new Runnable() {

				@Override
				public void run() {
					finish();
				}
			}, 300);

		}

		if (netScene instanceof SavaSnsPhotoScene) {
		}
	}

	/**
	 * Shows a toast, stores the user, then announces the login. loginType 1 is a password login
	 * and 2 is an SNS login; for SNS with is_register "1" the stored avatar is user_image rather
	 * than item.useravatar. is_design is turned into a string by concatenation.
	 */
	private void loginSuccess(LoginResultItem item, int loginType,
			String is_register) {
		Alert_Toast("登录成功！");
		if (loginType == 1) {
			AccountManager.getInstance().SetInfo(item.username, item.uid,
					item.useravatar, item.mobile, item.area,
					item.is_design + "", item.code);
		} else if (loginType == 2) {

			if (is_register.equals("1")) {
				AccountManager.getInstance().SetInfo(item.username, item.uid,
						user_image, item.mobile, item.area, item.is_design
								+ "", item.code);
			} else {

				AccountManager.getInstance().SetInfo(item.username, item.uid,
						item.useravatar, item.mobile, item.area, item.is_design
								+ "", item.code);
			}

		}
		// MainActivity waits for this to load the new user's info.
		MsgCenter.getInstance().PostMsg(MsgConst.LOGIN_SUCCESS, this);
	}

	/**
	 * 授权。如果授权成功，则进行Sns登陆
	 * 
	 * @param plantform
	 */
	private void DoOAuth(final SHARE_MEDIA plantform) {
		// On success the callback's item array is read by position as uid, nickname, type and
		// avatar, so it needs at least four entries.
		SsoHelper sso = new SsoHelper();
		sso.DoOauth_ALL(this, plantform, new SsoBindCallBack() {

			@Override
			public void OnSuccess(SHARE_MEDIA platform, String info,
					String[] item) {
				/** 传入 uid nickname type 头像 */
				uid = item[0];
				snsName = item[1];
				// item[2] must parse as an int, or NumberFormatException is thrown here and no
				// login starts.
				Type = Integer.parseInt(item[2]);
				user_image = item[3];
				// Posted through backBtn so, after 100 ms, the progress dialog and the SNS login
				// request start on the UI thread.
				backBtn.postDelayed(new Runnable() {

					@Override
					public void run() {
						ShowRunning();
						DoSnSLoginScene scene = new DoSnSLoginScene();
						scene.doScene(LoginActivity.this, Type, uid, snsName);
					}
				}, 100);

			}

			@Override
			public void OnFail(SHARE_MEDIA platform, String info) {
				// No login is attempted; the toast shows the platform's request code and the
				// failure info.
				Alert_Toast(platform.getReqCode() + "授权失败：" + info);
			}

		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		/** 根据requestCode获取对应的SsoHandler */
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
				requestCode);
		// Only requests that belong to an SSO platform have a handler; passing the result on lets
		// the authorization begun in DoOAuth finish.
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		if (requestCode == BindUser_Start) {// 绑定页回来后 取消等待进度框 并且退出
			HideProgress();
			finish();
		}
		if (requestCode == BindAddUser_Start) {// 绑定页回来后 取消等待进度框 并且退出
			HideProgress();
			finish();
		}
	}
}
