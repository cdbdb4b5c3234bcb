/*
 * Second step of password recovery. On creation it requests an SMS code for the phone extra
 * through FindMessageScene and starts a countdown thread that posts every second to handlerVerify,
 * which writes the number into the resend label on the UI thread. The count field acts as the
 * resend lock: it is non-null from thread start until the ONEND message clears it. Submitting
 * sends the entered code to CheckCodeScene, and success opens FindPasswordTwo with the code and
 * phone.
 */
package com.galnovik.designer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galnovik.designer.logic.CheckCodeScene;
import com.galnovik.designer.logic.FindMessageScene;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;

public class FindPasswordone extends BaseActivity {
	private TextView find_submit;
	private Intent intent;
	/**
	 * Loop flag shared with the countdown thread. Clearing it ends the countdown early, which the
	 * request-failure callback does.
	 */
	private boolean isCounting = false;
	/**
	 * Message types: ONCHANG carries the remaining seconds in arg1, and ONEND resets the label.
	 */
	private static final int ONCHANG = 1001;
	private static final int ONEND = 1010;
	// 设置验证码文本域可读，再次发送
	private TextView verifyCode_et;
	private FindMessageScene requestScene;
	private CheckCodeScene check_code;
	// 获取焦点设置验证码
	private EditText verifyCode_check;
	private String phone;
	private TextView phoneNumber;
	private Thread count = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_find_pwd_stepone);
		init();
	}

	/**
	 * 初始化
	 */
	public void init() {
		findViewById(R.id.login_back_btn).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
		find_submit = (TextView) findViewById(R.id.find_pwd_code_submit);
		find_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				check_code = new CheckCodeScene();
				check_code.doScene(callCheckBack, phone,
						verifyCode_check.getText().toString().trim());

			}
		});
		phoneNumber = (TextView) findViewById(R.id.find_pwd_phone);
		phone = getIntent().getExtras().getString("phone");
		phoneNumber.setText("您的手机" + phone);
		verifyCode_check = (EditText) findViewById(R.id.find_pwd_phone_code);

		verifyCode_et = (TextView) findViewById(R.id.find_pwd_code_time);
		verifyCode_et.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// No new code while the countdown runs; ONEND clears count.
				if (count != null) {
					return;
				}
				requestScene = new FindMessageScene();
				requestScene.doScene(requestCodeCallBack, phone);
				Alert("验证码请求已发送，请稍后查收短信息！");

				requestScene = null;
				count = new Thread(runnable);
				count.start();

			}
		});
		requestScene = new FindMessageScene();
		requestScene.doScene(requestCodeCallBack, phone);
		requestScene = null;
		count = new Thread(runnable);


		count.start();
	}
	OnSceneCallBack requestCodeCallBack = new OnSceneCallBack() {
		@Override
		public void OnSuccess(Object result, NetSceneBase netScene) {
		}

		@Override
		public void OnFailed(int errorid, String errorString,
				NetSceneBase netScene) {

			// Ending the countdown lets the ONEND message clear count, so the resend label works
			// again soon after a failed request.
			if (count != null && count.isAlive() == true) {
				isCounting = false;
			}
			ErrorAlert(errorid, errorString);
		}
	};
	/**
	 * Created with the activity on the main thread, so its messages run there and may update
	 * views.
	 */
	Handler handlerVerify = new Handler() {
		public void handleMessage(android.os.Message msg) {

			if (msg.what == ONCHANG) {
				verifyCode_et.setText(String.valueOf((msg.arg1)));
			} else if (msg.what == ONEND) {
				verifyCode_et.setText("获取验证码");
				count = null;
			}
		}
	};
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// Counts from 120 down to 0 inclusive: 121 ticks one second apart, the first showing
			// 120 and the last showing 0.
			int time = 120;
			isCounting = true;
			while (time >= 0 && isCounting == true) {
				Message msg = handlerVerify.obtainMessage();
				msg.arg1 = time--;
				msg.what = ONCHANG;
				handlerVerify.sendMessage(msg);
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// Sent whether the loop ran out or isCounting was cleared.
			Message msg = handlerVerify.obtainMessage();
			msg.what = ONEND;
			handlerVerify.sendMessage(msg);
		}
	};
	/**
	 * 检测验证码的回调
	 */
	OnSceneCallBack callCheckBack = new OnSceneCallBack() {
		@Override
		public void OnSuccess(Object result, NetSceneBase netScene) {
			
			intent = new Intent(FindPasswordone.this,
					FindPasswordTwo.class);
			// The code is read from the field again here, so it is whatever the field holds when
			// the check response arrives.
			intent.putExtra("code",
					verifyCode_check.getText().toString().trim());
			intent.putExtra("phone",
					phone);
			startActivity(intent);
		}

		@Override
		public void OnFailed(int errorid, String errorString,
				NetSceneBase netScene) {
			ErrorAlert(errorid, errorString);
		}

	};
}
