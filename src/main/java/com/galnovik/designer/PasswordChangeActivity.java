/*
 * A password-change screen in which the old password is checked with the server when its field
 * loses focus, and the result sets flag_old through the shared callBack. The new password and its
 * length are captured when the new field loses focus. The confirm field's watcher then caps its
 * length and sets flag_new on a match. The new field must therefore lose focus before the confirm
 * field is typed into. The confirm button submits only when both flags hold, and on success it
 * logs out and opens MainActivity.
 */
package com.galnovik.designer;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovik.account.AccountManager;
import com.galnovik.designer.logic.ChangePasswordScene;
import com.galnovik.designer.logic.GetPasswordScene;
import com.galnovik.model.GetPasswordItems;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;

/**
 * @function 修改密码
 */
public class PasswordChangeActivity extends BaseActivity {
	// 旧密码、新密码、新密码确认
	private EditText oldEditText, newEditText, reEditText;
	// 确定按钮
	private TextView pwd_sure;
	// 旧新密码正确图片
	private ImageView checkOld, checkNew;
	// 检测旧密码判断标记，检测新密码判断标记
	private boolean flag_old = false, flag_new = false;
	// 旧密码、新密码、新密码确认
	private String oldPass, newPass, rePass;
	private Toast toast;
	/**
	 * Length of newPass from the new field's last focus loss. The confirm field is capped at this
	 * many characters, and while it is still 0 each character typed there is removed.
	 */
	private int lenght;
	private GetPasswordItems getPassItems;
	private ProgressDialog progressDialog;
	private String password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_password_change);
		init();
	}

	private void init() {
		oldEditText = (EditText) findViewById(R.id.pwd_old);
		newEditText = (EditText) findViewById(R.id.pwd_new);
		reEditText = (EditText) findViewById(R.id.pwd_new_re);

		pwd_sure = (TextView) findViewById(R.id.pwd_sure);
		pwd_sure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Submission needs both checks passed: flag_old comes from the server check of the
				// old password, and flag_new from the confirm field matching the new one. The new
				// and confirm fields must also still hold the password that will be sent.
				String current = newEditText.getText().toString();
				if (flag_new && flag_old && current.equals(newPass)
						&& current.equals(reEditText.getText().toString())) {
					// The indeterminate dialog stays up until one of the two callbacks below
					// dismisses it.
					progressDialog = ProgressDialog
							.show(PasswordChangeActivity.this, "修改密码",
									"密码修改中，请稍等...", true);
					changepassScene = new ChangePasswordScene();
					// Sends the user id with oldPass from the old field's last focus loss and
					// newPass from the new field's last focus loss.
					changepassScene.doScene(new OnSceneCallBack() {

						@Override
						public void OnSuccess(Object data, NetSceneBase netScene) {
							progressDialog.dismiss();
							// 修改密码成功后，退出登录并回到主界面
							Toast.makeText(PasswordChangeActivity.this, "密码修改成功", Toast.LENGTH_SHORT).show();
							// The session ends before MainActivity is started, and this activity
							// is not finished here.
							AccountManager.getInstance().Logout();
							Intent intent = new Intent(PasswordChangeActivity.this, MainActivity.class);
							startActivity(intent);
						}

						@Override
						public void OnFailed(int status, String info,NetSceneBase netScene) {
							progressDialog.dismiss();
							Toast.makeText(PasswordChangeActivity.this, "密码修改失败", Toast.LENGTH_SHORT).show();
							// After the toast, the server's status and info are handed on to
							// ErrorAlert.
							ErrorAlert(status, info);
						}
					}, AccountManager.getInstance().getUserid(),oldPass, newPass);
				}

			}
		});

		// 取消按钮
		findViewById(R.id.pwd_cancel).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		
		// 返回按钮
		findViewById(R.id.pwd_change_back_btn).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		
		checkOld = (ImageView) findViewById(R.id.check_old);
		checkNew = (ImageView) findViewById(R.id.check_new);

		oldEditText.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// 失去焦点
				if (!hasFocus) {
					// Every focus loss records the text and starts a fresh server check. The
					// answer comes back through the shared callBack field, which alone sets
					// flag_old.
					oldPass = oldEditText.getText().toString();
					// 判断旧密码是否正确
					getpassScene = new GetPasswordScene();
					getpassScene.doScene(callBack, AccountManager.getInstance().getUserid(), oldPass);
				}
			}
		});

		newEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// 失去焦点
				if (!hasFocus) {
					newPass = newEditText.getText().toString();
					lenght = newPass.length();
					// A short password only raises a warning; newPass and lenght are still stored
					// as entered.
					if (newPass.length() < 6) {
						toast = Toast.makeText(PasswordChangeActivity.this,
								"新密码长度最短为六位", Toast.LENGTH_LONG);
						toast.setGravity(Gravity.TOP, 0, 40);
						toast.show();
					}
				}
			}
		});
		reEditText.addTextChangedListener(textWatcher);
	}

	TextWatcher textWatcher = new TextWatcher() {
		// Holds the text seen in onTextChanged, whose length afterTextChanged compares with
		// lenght.
		private CharSequence temp;
		private int selectionStart;
		private int selectionEnd;
		private boolean isEdit = true;

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			temp = s;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

			selectionStart = reEditText.getSelectionStart();
			selectionEnd = reEditText.getSelectionEnd();

			// 确认密码不能超过新密码长度，长度相同时比较两次输入
			if (temp.length() > lenght) {
				// For example, with lenght 6 and a seventh character typed at the end,
				// selectionStart is 7, so range 6 to 7 is deleted, removing the character just
				// before the cursor. setText then fires this watcher again with six characters,
				// which reaches the comparison branch.
				s.delete(selectionStart - 1, selectionEnd);
				reEditText.setSelection(selectionStart);
				reEditText.setText(s);
			} else if (temp.length() == lenght) {
				if (s.toString().equals(newPass)) {
					checkNew.setBackgroundResource(R.drawable.navigation_accept);
					// When both texts are empty, the accept icon is shown but flag_new keeps its
					// old value. Text shorter than lenght changes neither the icon nor the flag.
					if(!s.toString().equals("")){
						flag_new = true;
					}
				} else {
					flag_new = false;
					checkNew.setBackgroundResource(R.drawable.navigation_cancel);
					toast = Toast.makeText(PasswordChangeActivity.this, "两次密码输入不一致",
							Toast.LENGTH_LONG);
					toast.setGravity(Gravity.TOP, 0, 40);
					toast.show();
				}
			}
		}
	};

	private ChangePasswordScene changepassScene; // 上传修改后的密码类
	private GetPasswordScene getpassScene;

	/**
	 * Receives the GetPasswordScene result for the old password, and is the only place flag_old
	 * and the old-password icon change.
	 */
	OnSceneCallBack callBack = new OnSceneCallBack() {
		@Override
		public void OnSuccess(Object data, NetSceneBase netScene) {
			flag_old = true;
			checkOld.setBackgroundResource(R.drawable.navigation_accept);
		}

		@Override
		public void OnFailed(int status, String info, NetSceneBase netScene) {
			flag_old = false;
			checkOld.setBackgroundResource(R.drawable.navigation_cancel);
			Toast.makeText(PasswordChangeActivity.this, "旧密码错误",
					Toast.LENGTH_SHORT).show();
		}
	};
}
