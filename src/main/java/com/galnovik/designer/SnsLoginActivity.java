/*
 * Binds a third-party login to a username and password the user types in. The launching intent
 * supplies accountid, type and nickname, and the submit button joins them with the trimmed form
 * fields (getData) and then starts a DoSnSBindUserScene (doload), with this activity passed as the
 * OnSceneCallBack. OnSuccess stores the returned user info in AccountManager, posts LOGIN_SUCCESS
 * and closes with RESULT_OK. OnFailed dismisses the progress dialog and shows the error. The back
 * button, the back key and a successful bind all return the launching intent with an extra "back"
 * added.
 */
package com.galnovik.designer;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovik.account.AccountManager;
import com.galnovik.designer.logic.DoSnSBindUserScene;
import com.galnovik.model.LoginResultItem;
import com.galnovik.model.SnSLoginItems;
import com.galnovik.msgcenter.MsgCenter;
import com.galnovik.msgcenter.MsgConst;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;

/**
 * @Description: 第三方登录后登录页面
 */
public class SnsLoginActivity extends BaseActivity implements View.OnClickListener,OnSceneCallBack{
	
	EditText nameEdit;
	EditText pwdEdit;
	ImageView phoneImgRight;
	TextView submit;
	Intent intent;
	
	String account;
	String accountid;
	String username;
	String pwd;
	String snsNickname;
	int type;
	
	DoSnSBindUserScene snsScene;
	ProgressDialog progress;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sns_login);
		
		intent = getIntent();
		findViewById(R.id.sns_login_back_btn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The caller gets back its own launching intent, with "back" added, as RESULT_OK,
				// the same result that a successful bind and the back key send.
				intent.putExtra("back", "back");
				setResult(RESULT_OK,intent);
				finish();
			}
		});
		
		init();
		
	}

	private void init() {
		nameEdit = (EditText) findViewById(R.id.sns_login_name_edit);
		pwdEdit = (EditText) findViewById(R.id.sns_login_pwd_edit);
		phoneImgRight = (ImageView) findViewById(R.id.sns_login_phone_imgRight);
		phoneImgRight.setOnClickListener(this);
		submit = (TextView) findViewById(R.id.sns_login_submit);
		submit.setOnClickListener(this);
		
	}

	private void doload() {
		snsScene = new DoSnSBindUserScene();
		snsScene.doScene(this, accountid, type,username, pwd, snsNickname);
	}

	private void getData() {
		// getExtras() must be non-null, so the activity has to be started with the accountid, type
		// and nickname extras.
		accountid = getIntent().getExtras().getString("accountid");
		type = getIntent().getExtras().getInt("type");
		username = nameEdit.getText().toString().trim();
		pwd = pwdEdit.getText().toString().trim();
		snsNickname = getIntent().getExtras().getString("nickname");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sns_login_phone_imgRight:
			showPhone();
			break;
		case R.id.sns_login_submit:
			// While a dialog is still showing, another tap reuses it instead of stacking a second
			// one. Both callbacks set the field back to null, so the next submit shows a fresh
			// dialog.
			if(progress == null){
				// The dialog is indeterminate and not cancelable, so it stays up until OnSuccess
				// or OnFailed dismisses it.
				progress = ProgressDialog.show(this, "等待跳转，请稍候……","正在登录中！……", true,false);					
			}
			getData();
			doload();
			break;
		default:
			break;
		}
	}

	private void showPhone() {
		//判断该手机卡是否合法
		if (!AccountManager.getInstance().getPhoneConfig()) {
			Toast.makeText(this, R.string.no_identification, Toast.LENGTH_SHORT).show();;
		}else {
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE); 
			String tel = tm.getLine1Number();
			if (tel != null && !tel.isEmpty()) {
				// replace removes every "+86" in the number, so "+8613800000000" becomes
				// "13800000000".
				if (tel.contains("+86")) {
					tel = tel.replace("+86", "");
				}
				nameEdit.setText(tel);
			}else {
				Toast.makeText(this, R.string.input_phone, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void OnFailed(int errorNo, String errorInfo, NetSceneBase netScene) {
		System.out.println("-1-1-1-1");
		if(progress != null){
			progress.dismiss();
			progress = null;
		}
		ErrorAlert(errorNo, errorInfo);
	}

	@Override
	public void OnSuccess(Object item, NetSceneBase netScene) {
		System.out.println("111111111");
		if(progress != null){
			progress.dismiss();
			progress = null;
		}
		SnSLoginItems items=(SnSLoginItems)item;
		LoginResultItem info=items.item;
		// is_design is turned into a String by concatenating it with "".
		AccountManager.getInstance().SetInfo(info.username, info.uid, info.useravatar, info.mobile, info.area, info.is_design + "", info.code);
		MsgCenter.getInstance().PostMsg(MsgConst.LOGIN_SUCCESS, this);
		// The result is set and the activity closed 200 ms after the login message is posted.
		submit.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				intent.putExtra("back", "back");
				setResult(RESULT_OK,intent);
				finish();
			}
		}, 200);
		
		
	}
	
	@Override
	public void onBackPressed() {
		// setResult has to come before super.onBackPressed(), which finishes the activity, or the
		// result would not reach the caller.
		intent.putExtra("back", "back");
		setResult(RESULT_OK,intent);
		super.onBackPressed();
		finish();
	}

}
