/*
 * Lets a logged-in user send a feedback message, and closes shortly after the server accepts it.
 * Submitting while logged out shows a toast and opens LoginActivity instead. The activity is
 * passed to FeedBackScene.doScene and implements OnSceneCallBack, whose OnSuccess and OnFailed
 * handle the request's outcome.
 */
package com.galnovik.designer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovik.account.AccountManager;
import com.galnovik.designer.logic.FeedBackScene;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;

public class MoreSuggestActivity extends BaseActivity implements OnSceneCallBack, View.OnClickListener {

	EditText suggestEdit;
	TextView submitBtn;
	TextView cancelBtn;
	FeedBackScene scene;
	String suggestMsg;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_suggest_layout);
		
		// The back button and the cancel button both just finish the screen, without sending
		// anything.
		findViewById(R.id.more_back_btn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();				
			}
		});
		init();
	}

	private void init(){
		suggestEdit = (EditText) findViewById(R.id.more_suggest_edit);
		submitBtn = (TextView) findViewById(R.id.more_suggest_submit);
		cancelBtn = (TextView) findViewById(R.id.more_suggest_cancel);
		
		submitBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.more_suggest_submit:
			if (AccountManager.getInstance().IsLogin()) {
				// The text is trimmed but not checked for length, so input of only spaces is sent
				// as an empty string.
				suggestMsg = suggestEdit.getText().toString().trim();
				// A new scene is created on every tap, so repeated taps start separate requests.
				scene = new FeedBackScene();
				scene.doScene(MoreSuggestActivity.this, AccountManager.getInstance().getUserid(), AccountManager.getInstance().getUsername(), suggestMsg);
			}else{
				
				Toast.makeText(MoreSuggestActivity.this, "请先登录后再提交信息！",Toast.LENGTH_SHORT).show();
				Intent intent;
				intent= new Intent(MoreSuggestActivity.this,LoginActivity.class);
				// This activity is not finished here, so it stays beneath the login screen.
				startActivity(intent);
			}
			break;
		case R.id.more_suggest_cancel:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void OnFailed(int status, String info, NetSceneBase netScene) {
		ErrorAlert(status, info);
	}

	@Override
	public void OnSuccess(Object data, NetSceneBase netScene) {
		Alert_Toast("提交成功，谢谢！");
		// finish is posted 500 ms later through the submit button's message queue rather than
		// called at once.
		submitBtn.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				finish();				
			}
		}, 500);
	}
}
