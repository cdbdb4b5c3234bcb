/*
 * Last step of password recovery: it takes the new password twice and sends it to
 * InsertNewPassScene with the code and phone extras passed in by FindPasswordone. The first
 * field's length, captured when that field loses focus, caps the confirmation field through the
 * text watcher. The watcher also sets flag only when both entries match and are non-empty. Submit
 * requires flag plus a final equality check, and on success it logs out and opens MainActivity.
 */
package com.galnovik.designer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovik.account.AccountManager;
import com.galnovik.designer.logic.InsertNewPassScene;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;

public class FindPasswordTwo extends BaseActivity {
	private EditText  psw_one, psw_two;
	private TextView  psw_submit;
	/**
	 * Length of the first password recorded on focus loss, and the cap for the confirmation field.
	 * It stays 0 until the first field loses focus.
	 */
	private int lenght = 0;
	private Toast toast;
	private String onePass;
	private InsertNewPassScene insertpassScene;
	private String code;
	private String phone;
	/**
	 * True only while the confirmation equals onePass and is non-empty, as decided by the watcher
	 * after each edit.
	 */
	private boolean flag=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_find_pwd_steptwo);
		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		psw_one = (EditText) findViewById(R.id.find_pwd_input);
		psw_two = (EditText) findViewById(R.id.find_pwd_input_again);

		psw_one.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The minimum length is checked only on focus loss, so a short password gets a
				// warning but is not blocked at submit.
				if (!hasFocus) {
					onePass = psw_one.getText().toString();
					lenght = onePass.length();
					if(onePass.length()<6){
						toast = Toast.makeText(FindPasswordTwo.this, "新密码长度最短为六位",
								Toast.LENGTH_LONG);
						toast.setGravity(Gravity.TOP, 0, 40);
						toast.show();
					}
				}
			}
		});
		// Both extras must be present, because getExtras() is dereferenced directly.
		code=getIntent().getExtras().getString("code");
		phone=getIntent().getExtras().getString("phone");
		
		
		psw_two.addTextChangedListener(textWatcher);
		psw_submit = (TextView) findViewById(R.id.find_pwd_finish);
		psw_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// The extra equality test catches edits made to the first field after the watcher
				// last set flag.
				if(flag && psw_one.getText().toString().equals(psw_two.getText().toString())){
					insertpassScene=new InsertNewPassScene();
					insertpassScene.doScene(new OnSceneCallBack() {
						
						@Override
						public void OnSuccess(Object result, NetSceneBase netScene) {
							Toast.makeText(FindPasswordTwo.this, "新密码修改成功", Toast.LENGTH_SHORT).show();
							AccountManager.getInstance().Logout();
							Intent intent=new Intent(FindPasswordTwo.this,MainActivity.class);
							startActivity(intent);
						}
						
						@Override
						public void OnFailed(int errorid, String errorString,
								NetSceneBase netScene) {
							Toast.makeText(FindPasswordTwo.this, "新密码修改失败", Toast.LENGTH_SHORT).show();
							ErrorAlert(errorid, errorString);
						}
					}, psw_one.getText().toString().trim(),code,phone);
				}else{
					Alert("两次密码不一致");
				}
				
			}
		});
	}
	
	
	//两次密码不一致提示
	TextWatcher textWatcher = new TextWatcher() {
		private CharSequence temp;
		private boolean isEdit = true;
		private int selectionStart;
		private int selectionEnd;
		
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
			selectionStart = psw_two.getSelectionStart();
			selectionEnd = psw_two.getSelectionEnd();
			flag = false;
			// Input longer than the first password loses the character before the cursor. For
			// example, with lenght 6, typing a 7th character at the end removes it.
			if (temp.length() > lenght) {
				s.delete(selectionStart - 1, selectionEnd);
				psw_two.setSelection(selectionStart);
				psw_two.setText(s);
			} else if (temp.length() == lenght) {
				if (s.toString().equals(onePass)) {
					// Reached when lenght is 0 and the confirmation field is emptied.
					if (s.toString().equals("")) {
						Alert("新密码不可为空！");
					}else{
						flag=true;
					}

				} else {
					flag=false;
					toast = Toast.makeText(FindPasswordTwo.this, "两次密码输入不一致",
							Toast.LENGTH_LONG);
					toast.setGravity(Gravity.TOP, 0, 40);
					toast.show();
				}
			}
		}
	};
	
}
