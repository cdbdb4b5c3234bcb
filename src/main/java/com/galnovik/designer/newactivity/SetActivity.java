/*
 * Settings screen that shows which Sina, WeChat and QQ accounts are bound to the logged-in user,
 * lets the user bind or unbind each one, checks for app updates and opens related screens.
 * onCreate calls init to wire every row to one click listener, then doLoad asks the server for
 * bind info, and the reply sets the bind_* flags and labels. A platform row starts SSO
 * authorization when its flag is 0, or sends an unbind request when it is 1. Both requests report
 * to the shared callBack, which reads the shared Type field to pick the row to update, while a
 * non-null doDeleScene marks an unbind in flight.
 */
package com.galnovik.designer.newactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnovik.account.AccountManager;
import com.galnovik.designer.BaseActivity;
import com.galnovik.designer.LoginActivity;
import com.galnovik.designer.MoreContactActivity;
import com.galnovik.designer.MoreSuggestActivity;
import com.galnovik.designer.R;
import com.galnovik.designer.logic.DeleteSnsScene;
import com.galnovik.designer.logic.DoSnSBindLoginScene;
import com.galnovik.designer.logic.GetSnsBindInfoItems;
import com.galnovik.designer.logic.GetSnsBindInfoScene;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.sns.SsoBindCallBack;
import com.galnovik.sns.SsoDeleteCallBack;
import com.galnovik.sns.SsoHelper;
import com.galnovik.tools.DBHelper;
import com.galnovik.tools.Util;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.util.ArrayList;

/**
 * 更多
 * 
 */

public class SetActivity extends BaseActivity {

	TextView title_bar_textview;
	ImageView title_bar_image_left, title_bar_image_right;// 头部的操作

	LinearLayout set_tru_linear, set_updata_linear, set_sina_linear,
			set_weixin_linear, set_tencent_linear, set_sendbug_linear,
			set_adv_linear,set_getuser_linear;

	TextView set_sina, set_weixin, set_tencent;

	/**
	 * Flags use 1 for bound and 0 for unbound; the click handler acts only on these two values,
	 * and reply values other than "0" or "1" leave a flag unchanged.
	 */
	int bind_weixin = 0;
	int bind_sina = 0;
	int bind_qq = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_activity);
		init();
		doLoad();
	}

	/**
	 * No request is sent when the user id is empty, so the flags stay 0 and every platform row
	 * starts authorization when tapped.
	 */
	void doLoad() {
		if (!AccountManager.getInstance().getUserid().equals("")) {
			GetSnsBindInfoScene doscen = new GetSnsBindInfoScene();
			doscen.doGetPublishScene(callBack, AccountManager.getInstance()
					.getUserid());
		}
	}

	/** 先初始化 **/
	private void init() {
		title_bar_image_left = (ImageView) this
				.findViewById(R.id.title_bar_image_left);
		title_bar_image_left.setImageResource(R.drawable.back_normal);
		title_bar_image_left.setOnClickListener(onclick);

		title_bar_image_right = (ImageView) this
				.findViewById(R.id.title_bar_image_right);
		title_bar_image_right.setVisibility(View.INVISIBLE);

		title_bar_textview = (TextView) this
				.findViewById(R.id.title_bar_textview);
		title_bar_textview.setText("更多");

		set_tru_linear = (LinearLayout) findViewById(R.id.set_tru_linear);
		set_tru_linear.setOnClickListener(onclick);
		set_updata_linear = (LinearLayout) findViewById(R.id.set_updata_linear);
		set_updata_linear.setOnClickListener(onclick);

		set_sina_linear = (LinearLayout) findViewById(R.id.set_sina_linear);
		set_sina_linear.setOnClickListener(onclick);
		set_weixin_linear = (LinearLayout) findViewById(R.id.set_weixin_linear);
		set_weixin_linear.setOnClickListener(onclick);
		set_tencent_linear = (LinearLayout) findViewById(R.id.set_tencent_linear);
		set_tencent_linear.setOnClickListener(onclick);

		set_sendbug_linear = (LinearLayout) findViewById(R.id.set_sendbug_linear);
		set_sendbug_linear.setOnClickListener(onclick);
		set_adv_linear = (LinearLayout) findViewById(R.id.set_adv_linear);
		set_adv_linear.setOnClickListener(onclick);
		
		set_getuser_linear = (LinearLayout) findViewById(R.id.set_getuser_linear);
		set_getuser_linear.setOnClickListener(onclick);

		set_sina = (TextView) findViewById(R.id.set_sina);
		set_weixin = (TextView) findViewById(R.id.set_weixin);
		set_tencent = (TextView) findViewById(R.id.set_tencent);
	}

	/**
	 * Shared by all click branches and overwritten on each navigation.
	 */
	Intent intent;
	View.OnClickListener onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.set_tru_linear:
				// Finishes this screen after starting the welcome screen, so going back does not
				// return here.
				intent = new Intent(SetActivity.this, Splash_welcomeActivity.class);
				startActivity(intent);
				finish();
				break;

			case R.id.set_updata_linear:
				// The progress indicator is hidden inside the update listener once a status
				// arrives.
				ShowRunning();
				updateApp();
				break;
				
			case R.id.set_getuser_linear:
				if(islogin()){
				intent = new Intent(SetActivity.this, GetRecommendUserActivity.class);
				startActivity(intent);
				}
				break;
				
			case R.id.set_sina_linear:
				if (islogin()) {
					// Type is only reassigned while no unbind is pending, so a pending
					// DeleteSnsScene reply still maps to the platform it was sent for; 3 is Sina,
					// 4 WeChat, 5 QQ.
					if (doDeleScene == null) {
						Type = 3;
					}
					if (bind_sina == 0) {
						DoOAuth(SHARE_MEDIA.SINA);
					} else if (bind_sina == 1) {
						// The null check blocks a second unbind request until OnSuccess or
						// OnFailed clears doDeleScene; Type+"" sends the code as text, e.g. "3"
						// for Sina.
						if (doDeleScene == null) {
							doDeleScene = new DeleteSnsScene();
							doDeleScene.doScene(callBack, AccountManager
									.getInstance().getUserid(),Type+"");
						}
					}
				}
				break;
			case R.id.set_weixin_linear:
				if (islogin()) {
					if (doDeleScene == null) {
						Type = 4;
					}
					if (bind_weixin == 0) {
						DoOAuth(SHARE_MEDIA.WEIXIN);
					} else if (bind_weixin == 1) {
						if (doDeleScene == null) {
							doDeleScene = new DeleteSnsScene();
							doDeleScene.doScene(callBack, AccountManager
									.getInstance().getUserid(),Type+"");
						}
					}
				}
				break;
			case R.id.set_tencent_linear:
				if (islogin()) {
					if (doDeleScene == null) {
						Type = 5;
					}
					if (bind_qq == 0) {
						DoOAuth(SHARE_MEDIA.QQ);
					} else if (bind_qq == 1) {
						if (doDeleScene == null) {
							doDeleScene = new DeleteSnsScene();
							doDeleScene.doScene(callBack, AccountManager
									.getInstance().getUserid(),Type+"");
						}
					}
				}
				break;

			case R.id.set_sendbug_linear:
				intent = new Intent(SetActivity.this, MoreSuggestActivity.class);
				startActivity(intent);
				break;

			case R.id.set_adv_linear:
				intent = new Intent(SetActivity.this, MoreContactActivity.class);
				startActivity(intent);
				break;
			case R.id.title_bar_image_left:
				finish();
				break;
			}

		}
	};
	DeleteSnsScene doDeleScene;
	DoSnSBindLoginScene doSnscene;
	/**
	 * One callback serves all three scenes and tells them apart with instanceof, so a new scene
	 * type needs its own branch here.
	 */
	OnSceneCallBack callBack = new OnSceneCallBack() {
		@Override
		public void OnSuccess(Object data, NetSceneBase netScene) {
			HideProgress();
			if (netScene instanceof GetSnsBindInfoScene) {
				GetSnsBindInfoItems mdata = (GetSnsBindInfoItems) data;
				// Only the bound case changes the label, to the account name, and an unbound
				// platform keeps the text from the layout.
				if (mdata.wxapp.equals("1")) {
					bind_weixin = 1;
					set_weixin.setText("" + mdata.wxapp_name);
				} else if (mdata.wxapp.equals("0")) {
					bind_weixin = 0;
				}
				if (mdata.sinaapp.equals("1")) {
					set_sina.setText("" + mdata.sinaapp_name);
					bind_sina = 1;
				} else if (mdata.sinaapp.equals("0")) {
					bind_sina = 0;
				}
				if (mdata.qqapp.equals("1")) {
					set_tencent.setText("" + mdata.qqapp_name);
					bind_qq = 1;
				} else if (mdata.qqapp.equals("0")) {
					bind_qq = 0;
				}
			}
			// Type and snsName were set by DoOAuth's success handler just before this bind request
			// was sent, so the row updated here is the platform that was just authorized.
			if (netScene instanceof DoSnSBindLoginScene) {
				if (Type == 3) {
					bind_sina = 1;
					set_sina.setText(snsName);
				} else if (Type == 5) {
					bind_qq = 1;
					set_tencent.setText(snsName);
				}else if(Type==4){
					bind_weixin = 1;
					set_weixin.setText(snsName);
				}
			} else if (netScene instanceof DeleteSnsScene) {
				// Clearing the pending unbind lets the next click set Type again, and DoDeleAuth
				// then drops the local SSO authorization for the same platform.
				doDeleScene = null;
				if (Type == 3) {
					bind_sina = 0;
					set_sina.setText("绑定新浪微博");
					DoDeleAuth(SHARE_MEDIA.SINA);
				} else if (Type == 5) {
					bind_qq = 0;
					set_tencent.setText("绑定腾讯QQ");
					DoDeleAuth(SHARE_MEDIA.QQ);
				}else if(Type==4){
					bind_weixin = 0;
					set_weixin.setText("绑定微信");
					DoDeleAuth(SHARE_MEDIA.WEIXIN);
				}
			}
		}

		@Override
		public void OnFailed(int status, String info, NetSceneBase netScene) {
			// Progress is hidden on failure too, and the server's message is shown to the user.
			HideProgress();
			// 解绑失败后允许再次解绑
			if (netScene instanceof DeleteSnsScene) {
				doDeleScene = null;
			}
			Alert_Toast(info);
		}
	};

	/**
	 * The default 1 matches none of the codes 3, 4 or 5, so a bind or unbind reply before any
	 * platform click updates no row.
	 */
	int Type = 1;
	// 首先在您的Activity中添加如下成员变量
	final UMSocialService controller = UMServiceFactory.getUMSocialService(
			"com.umeng.login", RequestType.SOCIAL);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/** 使用SSO授权必须添加如下代码 */
		UMSsoHandler ssoHandler = controller.getConfig().getSsoHandler(
				requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * Called only after the server confirms an unbind, and it asks SsoHelper to remove the
	 * platform's stored authorization.
	 */
	private void DoDeleAuth(SHARE_MEDIA platform) {
		SsoHelper ssohelper = new SsoHelper();
		ssohelper.DeleteOauth(this, new SsoDeleteCallBack() {

			@Override
			public void OnDelSuccess(SHARE_MEDIA platform, String info) {
				if (Type == 3 || Type == 5) {
				} else {
				}
			}

			@Override
			public void OnDelFail(SHARE_MEDIA platform, String info) {
			}
		}, platform);

	}

	String accountid;
	String snsName;

	/**
	 * On success the three item values are kept in fields because the delayed Runnable and
	 * callBack read them later; Type comes from item[2] and replaces the code set by the click
	 * handler.
	 */
	private void DoOAuth(SHARE_MEDIA plantform) {
		SsoHelper sso = new SsoHelper();
		sso.DoOauth_ALL(this, plantform, new SsoBindCallBack() {

			@Override
			public void OnSuccess(SHARE_MEDIA platform, String info, String[] item) {
				// platform 当前授权的平台； item 第一位是注册的id 第二位是name 第三位是类型
				accountid = item[0];
				snsName = item[1];
				Type = Integer.parseInt(item[2]);
				// Posting through the title bar view runs the bind request on the UI thread after
				// 200 ms, so ShowRunning can update the screen.
				title_bar_textview.postDelayed(new Runnable() {
					@Override
					public void run() {
						ShowRunning();
						doSnscene = new DoSnSBindLoginScene();
						doSnscene.doScene(callBack, Type + "",
								AccountManager.getInstance().getUserid(),
								accountid, snsName);
					}
				}, 200);

			}

			@Override
			public void OnFail(SHARE_MEDIA platform, String info) {
				// platform 当前授权的平台； info 错误信息
				Alert_Toast(platform.getReqCode() + "授权失败：" + info);
			}

		});
	}

	/**
	 * Scans the locally stored SNS rows for the current user id and returns "QQ", "QZONE" or
	 * "SINA"; when several rows match, the last one wins, e.g. rows (u1,QQ) and (u1,SINA) for user
	 * u1 give "SINA", and no match gives an empty string.
	 */
	public String isHasData() {
		String snstype = "";
		ArrayList<DBHelper.SnsUid> snsid = LoginActivity.dbHelper
				.listSelectAll();
		ArrayList<String> uid = new ArrayList<String>();
		for (int i = 0; i < snsid.size(); i++) {
			String snsuidtemp = snsid.get(i).userid;
			uid.add(snsuidtemp);
			if (AccountManager.getInstance().getUserid().equals(snsuidtemp)) {
				if (snsid.get(i).type.equals("QQ")) {
					snstype = "QQ";
				}
				if (snsid.get(i).type.equals("QZONE")) {
					snstype = "QZONE";
				}
				if (snsid.get(i).type.equals("SINA")) {
					snstype = "SINA";
				}
			}
		}
		return snstype;
	}

	/**
	 * Registers a listener before starting the check; statuses 0 to 3 each hide the progress, then
	 * show the update dialog or a message.
	 */
	private void updateApp() {
		UmengUpdateListener updateListener = new UmengUpdateListener() {
			@Override
			public void onUpdateReturned(int updateStatus,
					UpdateResponse updateInfo) {
				switch (updateStatus) {
				case 0: // has update
					HideProgress();
					UmengUpdateAgent.showUpdateDialog(SetActivity.this,
							updateInfo);
					break;
				case 1: // has no update
					HideProgress();
					Alert_Toast("当前已是最新版本,版本号："
							+ Util.getAppVersionName(SetActivity.this));
					break;
				case 2: // none wifi
					HideProgress();
					Alert("当前非WIFI连接模式，无法更新");
					break;
				case 3: // time out
					HideProgress();
					Alert("网络连接超时");
					break;
				}
				// Removing the listener after the first result keeps later update checks from
				// calling back into this screen.
				UmengUpdateAgent.setUpdateListener(null);
			}
		};
		UmengUpdateAgent.setUpdateListener(updateListener);
		UmengUpdateAgent.update(this);
	}
}
