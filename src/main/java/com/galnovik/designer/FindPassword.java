/*
 * First step of password recovery. It reads a phone number and rejects it locally when
 * Util.isPhone fails. Otherwise it asks DoCheckPhoneScene to check the number and, on success,
 * opens FindPasswordone with the trimmed number as the "phone" extra. Server failures go to
 * ErrorAlert.
 */
package com.galnovik.designer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galnovik.designer.logic.DoCheckPhoneScene;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.tools.Util;

public class FindPassword extends BaseActivity {
	private TextView find_submit;
	private EditText phoneEdit;
	private String phone;
	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_find_pwd);
		init();
	}

	/**
	 * 初始化
	 */
	public void init() {
		find_submit = (TextView) findViewById(R.id.find_pwd_submit);
		phoneEdit = (EditText) findViewById(R.id.find_pwd_phone_edit);
		find_submit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Trimmed before both validation and sending, so surrounding spaces do not cause a
				// rejection.
				phone = phoneEdit.getText().toString().trim();
				if (!Util.isPhone(phone)) {
					Alert("无效手机号");
				} else {
					DoCheckPhoneScene checkPhoneScene = new DoCheckPhoneScene();
					checkPhoneScene
							.doScene(new OnSceneCallBack() {
								
								@Override
								public void OnSuccess(Object result,
										NetSceneBase netScene) {
									// This activity is not finished, so it stays on the back stack
									// under the next step.
									intent = new Intent(FindPassword.this,
											FindPasswordone.class);
									intent.putExtra("phone",
											phone);
									startActivity(intent);
									
								}
								
								@Override
								public void OnFailed(int errorid, String errorString,
										NetSceneBase netScene) {
									ErrorAlert(errorid, errorString);
								}
							}, phone);
				}
			}
		});
		findViewById(R.id.login_back_btn).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}

}
