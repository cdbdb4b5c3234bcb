/*
 * Runs registration as a chain of network scenes whose answers all return through OnSuccess and
 * OnFailed, told apart by scene type. Asking for a code runs DoMatchRegisterPhone, then
 * SendMessageScene and a 120-second countdown. Submitting runs CheckCodeScene and then
 * DoRegisterScene, or the single bind request for SNS, and then DoLoginScene with the entered
 * phone and password. After login the account is stored in AccountManager, and a picked avatar is
 * uploaded on a background thread with this activity, an OnUploadCallBack, passed to UploadUtils.
 * registerFinish then posts LOGIN_SUCCESS and closes the screen.
 */
package com.galnovik.designer;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnovik.account.AccountManager;
import com.galnovik.designer.logic.CheckCodeScene;
import com.galnovik.designer.logic.DoLoginScene;
import com.galnovik.designer.logic.DoMatchRegisterPhone;
import com.galnovik.designer.logic.DoRegisterScene;
import com.galnovik.designer.logic.DoSnSBindAddUserScene;
import com.galnovik.designer.logic.SendMessageScene;
import com.galnovik.model.LoginResultItem;
import com.galnovik.model.SnSLoginItems;
import com.galnovik.msgcenter.MsgCenter;
import com.galnovik.msgcenter.MsgConst;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.OnUploadCallBack;
import com.galnovik.network.UploadUtils;
import com.galnovik.tools.Util;

import java.io.InputStream;

import org.json.JSONObject;

/**
 * 用户注册页
 * 
 * Extra "SNS" (boolean): false is a plain registration (DoRegister); true registers a new account
 * bound to the platform account given in "accountid", "type" (int) and "nickname", as
 * SnsLoginActivity reads them (DoSnSBindAddUser), and returns RESULT_OK to the caller. Either way
 * the phone must be free (CheckPhone) and get an SMS code (SendMessage); after registering, the
 * new account logs in with its phone and password, as LoginActivity does.
 */
public class RegisterActivity extends BaseActivity implements
		View.OnClickListener, OnSceneCallBack, OnUploadCallBack {

	// 用来标识请求照相功能的activity
	private static final int TAKE_SMALL_PICTURE = 1;
	// 用来标识请求gallery的activity
	private static final int CHOOSE_SMALL_PICTURE = 2;
	// 验证码倒计时 秒
	private static final int COUNT_SECONDS = 120;

	LinearLayout backBtn;// 返回
	LinearLayout cameraLinear, pwdTwiceLinear;
	ImageView cameraImage;// 头像
	EditText name, pwd, pwd1, phone, code;// 昵称 密码 确认密码 手机号 验证码
	ImageView phoneImgRight;// 获取本机手机号码Image
	TextView getCode;// 获取验证码
	TextView submit;// 提交注册

	boolean isSns = false;
	String accountid = "";
	int type = 0;
	String snsNickname = "";

	/** The number the last SMS code was sent to; the code is only valid for it. */
	String codePhone = "";
	/**
	 * Seconds left before another code may be requested. While it is above 0 requestCode refuses.
	 */
	int count = 0;

	/**
	 * A snapshot of the form taken by register(). The later requests in the chain, DoRegister and
	 * DoLogin, send these values and not the current field text.
	 */
	String nameStr, pwdStr, phoneStr, codeStr;
	Bitmap bitmap;
	LoginResultItem item;

	DoMatchRegisterPhone matchScene;
	SendMessageScene messageScene;
	CheckCodeScene checkScene;
	DoRegisterScene registerScene;
	DoSnSBindAddUserScene bindAddScene;
	DoLoginScene loginScene;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_layout);
		isSns = getIntent().getBooleanExtra("SNS", false);
		if (isSns) {
			accountid = getIntent().getStringExtra("accountid");
			type = getIntent().getIntExtra("type", 0);
			snsNickname = getIntent().getStringExtra("nickname");
			// Only the nickname gets a default, because it is put into the name field and sent
			// with the bind request.
			if (snsNickname == null) {
				snsNickname = "";
			}
		}
		init();
	}

	private void init() {
		backBtn = (LinearLayout) findViewById(R.id.register_back_btn);
		backBtn.setOnClickListener(this);
		cameraLinear = (LinearLayout) findViewById(R.id.register_camera_linear);
		cameraLinear.setOnClickListener(this);
		cameraImage = (ImageView) findViewById(R.id.register_camera);
		name = (EditText) findViewById(R.id.register_name_edit);
		pwd = (EditText) findViewById(R.id.register_pwd_edit);
		pwdTwiceLinear = (LinearLayout) findViewById(R.id.pwd_twice_linear);
		pwd1 = (EditText) findViewById(R.id.register_pwd1_edit);
		phone = (EditText) findViewById(R.id.register_phone_edit);
		phoneImgRight = (ImageView) findViewById(R.id.register_phone_imgRight);
		phoneImgRight.setOnClickListener(this);
		code = (EditText) findViewById(R.id.edittext_code);
		getCode = (TextView) findViewById(R.id.button_getcode);
		getCode.setOnClickListener(this);
		submit = (TextView) findViewById(R.id.register_submit);
		submit.setOnClickListener(this);
		if (isSns) {
			// The platform account brings its own avatar; its nickname is the suggested name.
			cameraLinear.setVisibility(View.GONE);
			name.setText(snsNickname);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_back_btn:
			back();
			break;
		case R.id.register_camera_linear:
			showDialog();
			break;
		case R.id.register_phone_imgRight:
			LoginActivity.showPhone(this, phone);
			break;
		case R.id.button_getcode:
			requestCode();
			break;
		case R.id.register_submit:
			register();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		back();
	}

	private void back() {
		// For SNS the caller gets RESULT_OK with the "back" extra. registerFinish sets the same
		// result after a successful sign-up, so the result code alone does not tell the two apart.
		if (isSns) {
			Intent intent = getIntent();
			intent.putExtra("back", "back");
			setResult(RESULT_OK, intent);
		}
		finish();
	}

	/**
	 * 获取验证码: the number must be valid and not registered yet (CheckPhone); only then is the
	 * SMS code sent. No new request while one is pending or the countdown runs.
	 */
	private void requestCode() {
		if (count > 0 || matchScene != null || messageScene != null) {
			return;
		}
		String phoneText = phone.getText().toString().trim();
		if (!Util.isPhone(phoneText)) {
			Alert("无效手机号");
			return;
		}
		// The progress stays up through both the phone check and the SMS send. It is hidden by the
		// send's answer or by either request failing.
		ShowRunning();
		matchScene = new DoMatchRegisterPhone();
		matchScene.doScene(this, phoneText);
	}

	/** Counts down on the code button once a second; it is clickable again at the end. */
	Runnable countDown = new Runnable() {
		@Override
		public void run() {
			// Example: count 120 shows "120秒" and posts again one second later. The last tick
			// shows "1秒" and drops count to 0, so the next run restores the label and requestCode
			// accepts clicks again.
			if (count > 0) {
				getCode.setText(count + "秒");
				count--;
				getCode.postDelayed(this, 1000);
			} else {
				getCode.setText("获取验证码");
			}
		}
	};

	private void register() {
		nameStr = name.getText().toString().trim();
		pwdStr = pwd.getText().toString().trim();
		String pwd1Str = pwd1.getText().toString().trim();
		phoneStr = phone.getText().toString().trim();
		codeStr = code.getText().toString().trim();
		// Checks run in this order and stop at the first failure. The phone must equal codePhone,
		// so changing the number after asking for a code, or a failed send, forces the user to
		// request a new code.
		if (nameStr.isEmpty()) {
			Alert_Toast("请输入昵称");
		} else if (pwdStr.isEmpty()) {
			Alert_Toast("请输入密码");
		} else if (pwdStr.length() < 6) {
			Alert_Toast("密码长度最短为六位");
		} else if (!pwdStr.equals(pwd1Str)) {
			Alert_Toast("两次密码输入不一致");
		} else if (!Util.isPhone(phoneStr)) {
			Alert_Toast("无效手机号");
		} else if (!phoneStr.equals(codePhone)) {
			Alert_Toast("请先获取验证码");
		} else if (codeStr.isEmpty()) {
			Alert_Toast("请输入验证码");
		} else {
			// Submit stays disabled until a step in the chain fails; on full success the screen
			// closes instead.
			submit.setClickable(false);
			ShowRunning();
			if (isSns) {
				// The bind request carries the code itself.
				bindAddScene = new DoSnSBindAddUserScene();
				bindAddScene.doScene(this, accountid, type, nameStr, pwdStr,
						phoneStr, codeStr, snsNickname);
			} else {
				checkScene = new CheckCodeScene();
				checkScene.doScene(this, phoneStr, codeStr);
			}
		}
	}

	@Override
	public void OnSuccess(Object data, NetSceneBase netScene) {
		if (netScene instanceof DoMatchRegisterPhone) {
			// 手机号可以注册 发送验证码
			matchScene = null;
			messageScene = new SendMessageScene();
			messageScene.doScene(this, phone.getText().toString().trim());
			// Recorded when the send starts and cleared again in OnFailed if the send fails.
			codePhone = phone.getText().toString().trim();
		} else if (netScene instanceof SendMessageScene) {
			HideProgress();
			messageScene = null;
			Alert_Toast("验证码请求已发送，请稍后查收短信息！");
			// The countdown starts only once the send is confirmed; post runs the first tick right
			// away on the UI thread.
			count = COUNT_SECONDS;
			getCode.post(countDown);
		} else if (netScene instanceof CheckCodeScene) {
			checkScene = null;
			// A plain registration goes ahead only after the server accepts the code;
			// DoRegisterScene itself is sent no code.
			registerScene = new DoRegisterScene();
			registerScene.doScene(this, nameStr, pwdStr, phoneStr);
		} else if (netScene instanceof DoRegisterScene
				|| netScene instanceof DoSnSBindAddUserScene) {
			// The reply carries only status and info: log in with the new account.
			registerScene = null;
			// Both fields are cleared because either scene may have answered. The login uses the
			// form snapshot, not anything from the reply.
			bindAddScene = null;
			loginScene = new DoLoginScene();
			loginScene.doScene(this, phoneStr, pwdStr);
		} else if (netScene instanceof DoLoginScene) {
			loginScene = null;
			SnSLoginItems items = (SnSLoginItems) data;
			item = items.item;
			Alert_Toast("注册成功！");
			AccountManager.getInstance().SetInfo(item.username, item.uid,
					item.useravatar, item.mobile, item.area,
					item.is_design + "", item.code);
			// A recycled bitmap is treated like having no avatar, and the screen finishes at once.
			if (bitmap != null && !bitmap.isRecycled()) {
				// The chosen avatar is uploaded for the new account before leaving.
				Thread thread = new Thread(new Runnable() {
					@Override
					public void run() {
						// This runs off the UI thread with this activity as the callback target.
						// Both onSuccess and onFailure end in registerFinish, so the screen closes
						// whether or not the avatar was stored.
						new UploadUtils(RegisterActivity.this, bitmap,
								"UpdateUserInfo", "uid", item.uid + "",
								"username", item.username + "");
					}
				});
				thread.start();
			} else {
				registerFinish();
			}
		}
	}

	@Override
	public void OnFailed(int status, String info, NetSceneBase netScene) {
		// Every failure hides the progress first, which also ends the spinner started by
		// requestCode.
		HideProgress();
		if (netScene instanceof DoMatchRegisterPhone) {
			matchScene = null;
			ErrorAlert(status, info);
		} else if (netScene instanceof SendMessageScene) {
			messageScene = null;
			codePhone = "";
			ErrorAlert(status, info);
		} else if (netScene instanceof DoLoginScene) {
			// The account exists now; only the login failed.
			loginScene = null;
			submit.setClickable(true);
			// The user has to sign in by hand. An SNS caller gets the result from back(); a plain
			// sign-up opens LoginActivity and closes this screen.
			Alert_Toast("注册成功，请登录");
			if (isSns) {
				back();
			} else {
				startActivity(new Intent(this, LoginActivity.class));
				finish();
			}
		} else {
			// The remaining failures come from CheckCodeScene, DoRegisterScene or the SNS bind.
			// All three fields are cleared since only one of them was running, and the form can be
			// submitted again.
			checkScene = null;
			registerScene = null;
			bindAddScene = null;
			submit.setClickable(true);
			ErrorAlert(status, info);
		}
	}

	/** 头像上传结束 */
	@Override
	public void onSuccess(JSONObject obj) {
		// The hop to the UI thread is needed because registerFinish changes views and this
		// callback can arrive on the upload thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				registerFinish();
			}
		});
	}

	@Override
	public void onFailure() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Alert_Toast("头像上传失败");
				// A failed upload does not undo the sign-up; the screen still closes.
				registerFinish();
			}
		});
	}

	/** 登录成功 通知并退出 */
	private void registerFinish() {
		HideProgress();
		// LOGIN_SUCCESS goes out through MsgCenter before the result is set. The screen finishes
		// 200 ms later.
		MsgCenter.getInstance().PostMsg(MsgConst.LOGIN_SUCCESS, this);
		if (isSns) {
			Intent intent = getIntent();
			intent.putExtra("back", "back");
			setResult(RESULT_OK, intent);
		}
		submit.postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		}, 200);
	}

	private void showDialog() {
		CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
		customBuilder
				.setMessage("上传用户图片")
				.setPositiveButton("拍照",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								Intent intent = new Intent(
										MediaStore.ACTION_IMAGE_CAPTURE);
								startActivityForResult(intent,
										TAKE_SMALL_PICTURE);
							}
						})
				.setNegativeButton("相册",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								Intent intent = new Intent(
										Intent.ACTION_GET_CONTENT, null);
								intent.addCategory(Intent.CATEGORY_OPENABLE);
								intent.setType("image/*");
								startActivityForResult(intent,
										CHOOSE_SMALL_PICTURE);
							}
						});
		customBuilder.create().show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or a result without data leaves the current avatar unchanged.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		Bitmap picked = null;
		if (requestCode == TAKE_SMALL_PICTURE) {
			// Without EXTRA_OUTPUT the camera returns a small bitmap in "data".
			if (data.getExtras() != null
					&& data.getExtras().get("data") instanceof Bitmap) {
				picked = (Bitmap) data.getExtras().get("data");
			}
		} else if (requestCode == CHOOSE_SMALL_PICTURE) {
			picked = decodeImage(data.getData());
		}
		if (picked != null) {
			bitmap = picked;
			cameraImage.setImageBitmap(bitmap);
		}
	}

	/** Decodes a picked image at about 400 px wide; null when it cannot be read. */
	private Bitmap decodeImage(Uri uri) {
		if (uri == null) {
			return null;
		}
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// The first pass reads only the size. The stream is opened a second time because the
			// bounds pass has consumed it.
			opts.inJustDecodeBounds = true;
			InputStream in = getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, opts);
			in.close();
			// Example: a 1600 px wide image gives inSampleSize 4 and decodes at 400 px. Anything
			// under 400 px gives 0, raised to 1 for full size. A width of 1200 gives 3, which the
			// decoder rounds down to 2, giving 600 px.
			int inSample = opts.outWidth / 400;
			opts.inSampleSize = inSample <= 0 ? 1 : inSample;
			opts.inJustDecodeBounds = false;
			in = getContentResolver().openInputStream(uri);
			Bitmap result = BitmapFactory.decodeStream(in, null, opts);
			in.close();
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onDestroy() {
		// Removing the pending tick keeps the countdown from touching getCode after the screen is
		// gone.
		getCode.removeCallbacks(countDown);
		super.onDestroy();
	}
}
