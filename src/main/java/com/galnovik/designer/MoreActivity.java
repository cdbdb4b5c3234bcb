/*
 * Builds a settings screen that links the logged-in account to Tencent Weibo, QZone and Sina
 * Weibo, and opens help, feedback, contact and update-check actions. On start it reads saved
 * nicknames from the shared DBHelper and asks Umeng's OauthHelper which platforms are authorized,
 * setting the qflag, qzflag and sflag fields that later decide whether a tap unbinds or binds.
 * Binding runs through an SNS login or SSO callback that fills snsId, snsNickName and snsType,
 * then a CheckSnsScene request. Its reply arrives in OnSuccess(Object, NetSceneBase) and is
 * dispatched first on snsType, then on the returned check type. Unbinding removes the Umeng
 * authorization, sends a DeleteSnsScene and deletes the matching local database row.
 */
package com.galnovik.designer;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovik.account.AccountManager;
import com.galnovik.designer.logic.CheckSnsScene;
import com.galnovik.designer.logic.DeleteSnsScene;
import com.galnovik.designer.logic.DoSnSBindUser2Scene;
import com.galnovik.model.CheckSnsItems;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.sns.SnsHelper;
import com.galnovik.sns.SnsLoginCallBack;
import com.galnovik.sns.SsoBindCallBack;
import com.galnovik.sns.SsoHelper;
import com.galnovik.tools.DBHelper;
import com.galnovik.tools.Util;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.SocializeUser;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.utils.OauthHelper;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.util.ArrayList;

/**
 * Serves as the callback for three sources: OnSceneCallBack receives server replies in OnSuccess
 * and OnFailed, View.OnClickListener handles the row taps, and SnsLoginCallBack receives the
 * Tencent and QZone login results.
 */
public class MoreActivity extends BaseActivity implements OnSceneCallBack, View.OnClickListener,SnsLoginCallBack {

	RelativeLayout help, advise, upgrade, contact;
	/**
	 * This single service instance holds the SSO handler configuration, performs every deleteOauth
	 * call and lets onActivityResult find the SSO handler for a request code.
	 */
	private UMSocialService umSocialService = UMServiceFactory
			.getUMSocialService("com.umeng.login");
	TextView more_sns_qq_tencent_textorname, more_sns_sina_textorname;
	ImageView sinaBtn, qqBtn, qzoneBtn;
	RelativeLayout sinaBtnRelative, qqBtnRelative, qzoneBtnRelative;
	Intent intent;
	/**
	 * Request code passed when LoginActivity is opened; onActivityResult does not test for it and
	 * only uses the request code to look up an SSO handler.
	 */
	static int LOGIN_START = 1;

	TextView myexit;
	DoSnSBindUser2Scene bindScene;
	CheckSnsScene checkScene;
	DeleteSnsScene deleteScene;
	CheckSnsItems items;

	static boolean ishasData;

	TextView qqNickText, qzoneNickText, sinaNickText;

	/**
	 * snsId, snsNickName and snsType are written by the login and SSO callbacks and read later by
	 * isBindSnsVerify, isBindSnS and OnSuccess, so a second bind started before the server replies
	 * overwrites the first one's values.
	 */
	String snsId;
	String snsNickName = "";
	String qqNickName = "";
	String qzoneNickName = "";
	String sinaNickName = "";
	/**
	 * Holds 1 for Tencent, 2 for QZone and 3 for Sina, as the delete calls mark; unbinding also
	 * writes it, and OnSuccess branches on whatever value was written last.
	 */
	int snsType;
	/**
	 * Copied from CheckSnsItems.type when a CheckSnsScene reply arrives; OnSuccess handles the
	 * values 1 to 4 and ignores any others.
	 */
	int checkType = 1;
	CustomDialog.Builder builder;

	String uidQzone, uidQQ, uidSina;

	/**
	 * Each flag is true while its platform counts as bound, and authQzone, authTencent and
	 * authSina use it to choose between the unbind confirmation and a new login.
	 */
	boolean qzflag, qflag, sflag;

	private SocializeUser mUser;

	private Drawable user_icon;

	private ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_layout);

		this.umSocialService.openUserCenter(MoreActivity.this, 16);

		// 腾讯微博SSO
		umSocialService.getConfig().setSsoHandler(new TencentWBSsoHandler());
		// 新浪微博SSO
		umSocialService.getConfig().setSsoHandler(new SinaSsoHandler());

		UmengUpdateAgent.update(MoreActivity.this);
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.setUpdateAutoPopup(false);

		// Must run after setContentView, because init looks up every view with findViewById.
		init();

	}

	private void init() {
		qqNickText = (TextView) findViewById(R.id.more_sns_qq_tencent_name);
		more_sns_qq_tencent_textorname = (TextView) findViewById(R.id.more_sns_qq_tencent_textorname);
		sinaNickText = (TextView) findViewById(R.id.more_sns_sina_name);
		more_sns_sina_textorname = (TextView) findViewById(R.id.more_sns_sina_textorname);
		qzoneNickText = (TextView) findViewById(R.id.more_sns_qzone_name);

		sinaBtnRelative = (RelativeLayout) findViewById(R.id.more_sina_relative);
		qqBtnRelative = (RelativeLayout) findViewById(R.id.more_qq_tencent_relative);
		qzoneBtnRelative = (RelativeLayout) findViewById(R.id.more_qzone_relative);
		sinaBtnRelative.setOnClickListener(this);
		qqBtnRelative.setOnClickListener(this);
		qzoneBtnRelative.setOnClickListener(this);

		sinaBtn = (ImageView) findViewById(R.id.more_sns_sina);
		qqBtn = (ImageView) findViewById(R.id.more_sns_qq_tencent);
		qzoneBtn = (ImageView) findViewById(R.id.more_sns_qzone);

		help = (RelativeLayout) findViewById(R.id.more_help_relative);
		advise = (RelativeLayout) findViewById(R.id.more_advise_relative);
		upgrade = (RelativeLayout) findViewById(R.id.more_upgrade_relative);
		contact = (RelativeLayout) findViewById(R.id.more_contact_us);

		help.setOnClickListener(this);
		contact.setOnClickListener(this);
		advise.setOnClickListener(this);
		upgrade.setOnClickListener(this);

		builder = new CustomDialog.Builder(MoreActivity.this);

		findViewById(R.id.more_back_btn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});

		// Runs before checkState so that ergodicDBHelper has already loaded the nickname fields
		// that checkState writes into the labels.
		isHighLight();
		// Only reads the login state: opening this screen must not send the user to log in.
		if (AccountManager.getInstance().IsLogin()) {
			// When not logged in the three flags keep their default of false, so a tap on a
			// platform row goes to the bind path once isLogin lets it through.
			checkState();
		}

	}

	private void checkState() {

		// Whether a platform counts as bound comes from Umeng's stored OAuth state; the database
		// supplies only the nickname text, so an authorized platform with no saved row shows an
		// empty label.
		if (OauthHelper.isAuthenticated(this, SHARE_MEDIA.SINA)) {
			sinaBtn.setImageResource(R.drawable.icon_sina);
			sinaBtn.setVisibility(View.VISIBLE);
			more_sns_sina_textorname.setText(sinaNickName);
			more_sns_sina_textorname.setTextColor(getResources().getColor(
					R.drawable.content_item_color));

			System.out.println("已绑定！");
			sflag = true;
		} else {
			more_sns_sina_textorname.setText("绑定新浪微博");
			System.out.println("未绑定！");
			sflag = false;
		}
		if (OauthHelper.isAuthenticated(this, SHARE_MEDIA.TENCENT)) {
			qqBtn.setImageResource(R.drawable.icon_qq_tencent);
			qqBtn.setVisibility(View.VISIBLE);
			more_sns_qq_tencent_textorname.setText(qqNickName);
			more_sns_qq_tencent_textorname.setTextColor(getResources().getColor(
					R.drawable.content_item_color));

			qflag = true;
		} else {
			more_sns_qq_tencent_textorname.setText("绑定腾讯微博");
			qflag = false;
		}
		// QZone is handled differently from the other two: its icon is never hidden, an inactive
		// image is shown when unbound, and its nickname text is cleared.
		if (OauthHelper.isAuthenticated(this, SHARE_MEDIA.QZONE)) {
			qzoneBtn.setImageResource(R.drawable.icon_qzone);
			qzoneNickText.setText(qzoneNickName);
			qzflag = true;
		} else {
			qzoneBtn.setImageResource(R.drawable.icon_qzone_unactive);
			qzoneNickText.setText("");
			qzflag = false;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.more_upgrade_relative:// 系统更新
			updateApp();
			// The update listener dismisses this dialog for statuses 0 to 3; any other status
			// leaves it showing.
			mProgressDialog = ProgressDialog.show(MoreActivity.this, null,
					"正在检查更新...");
			break;
		case R.id.more_help_relative:// 软件使用帮助
			getInformation();
			break;
		case R.id.more_qq_tencent_relative:// 绑定腾讯微博
			// isLogin sends the user to LoginActivity when there is no user id, so authorization
			// starts only for a logged-in account.
			if (isLogin()) {
				authTencent();
			}
			break;
		case R.id.more_qzone_relative:// 绑定QZONE
			if (isLogin()) {
				authQzone();
			}
			break;
		case R.id.more_sina_relative:// 绑定新浪微博
			if (isLogin()) {
				authSina();
			}
			break;
		case R.id.more_advise_relative:// 反馈意见
			getSuggest();
			break;
		case R.id.more_contact_us:// 联系我们
			getContact();
			break;
		default:
			break;
		}
	}

	/*
	 * 判断QQ Zone SinaMicroblog是否已被绑定并高亮显示
	 */
	private void isHighLight() {
		/*
		 * use userid to match database data
		 */
		if ((AccountManager.getInstance().getUserid() == null)
				|| (AccountManager.getInstance().getUserid().equals(""))) {
			qqBtn.setImageResource(R.drawable.icon_qq_tencent_unactive);
			qzoneBtn.setImageResource(R.drawable.icon_qzone_unactive);
			sinaBtn.setImageResource(R.drawable.icon_sina_unactivated);
		} else {
			// Reached only with a non-empty user id, which ergodicDBHelper relies on when it
			// compares row user ids against it.
			ergodicDBHelper();
		}
	}

	private boolean isLogin() {
		/*
		 * 未登录时提示并跳转登录页
		 */
		boolean flag = true;
		// A null user id and an empty user id both count as logged out; in that case LoginActivity
		// is opened for a result with LOGIN_START, and false makes the caller skip authorization.
		if ((AccountManager.getInstance().getUserid() == null)
				|| (AccountManager.getInstance().getUserid().equals(""))) {
			Toast.makeText(MoreActivity.this, "未登录不能绑定社区，请先登录",
					Toast.LENGTH_SHORT).show();
			intent = new Intent(MoreActivity.this, LoginActivity.class);
			startActivityForResult(intent, LOGIN_START);
			flag = false;
		} else {
			flag = true;
		}
		return flag;
	}

	/*
	 * 遍历数据库找出绑定的社区
	 */
	private void ergodicDBHelper() {
		// Creates the static helper on LoginActivity when it is absent; isHasData and the insert
		// and delete calls read LoginActivity.dbHelper directly without creating it.
		if (LoginActivity.dbHelper == null) {
			LoginActivity.dbHelper = new DBHelper(MoreActivity.this);
		}
		ArrayList<DBHelper.SnsUid> snsid = LoginActivity.dbHelper.listSelectAll();
		ArrayList<String> uid = new ArrayList<String>();
		for (int i = 0; i < snsid.size(); i++) {
			String userId = snsid.get(i).userid;
			uid.add(userId);
			// Rows that belong to other users are skipped; if several rows of one type match, the
			// last row in list order sets the nickname.
			if (AccountManager.getInstance().getUserid().equals(userId)) {
				if (snsid.get(i).type.equals("QQ")) {
					qqNickName = snsid.get(i).snsname;
				}
				if (snsid.get(i).type.equals("QZONE")) {
					qzoneNickName = snsid.get(i).snsname;
				}
				if (snsid.get(i).type.equals("SINA")) {
					sinaNickName = snsid.get(i).snsname;
				}
			}
		}
	}

	/**
	 * Returns the type of the last row matching the current user among QQ, QZONE and SINA, or ""
	 * when no row matches. For example, a user with a QQ row followed by a SINA row gets "SINA",
	 * so a test against "QQ" does not match.
	 */
	public String isHasData() {
		String ishasData = "";
		ArrayList<DBHelper.SnsUid> snsid = LoginActivity.dbHelper.listSelectAll();
		ArrayList<String> uid = new ArrayList<String>();
		for (int i = 0; i < snsid.size(); i++) {
			String userId = snsid.get(i).userid;
			uid.add(userId);
			if (AccountManager.getInstance().getUserid().equals(userId)) {
				if (snsid.get(i).type.equals("QQ")) {
					ishasData = "QQ";
				}
				if (snsid.get(i).type.equals("QZONE")) {
					ishasData = "QZONE";
				}
				if (snsid.get(i).type.equals("SINA")) {
					ishasData = "SINA";
				}
			}
		}
		return ishasData;

	}

	/*
	 * 软件使用帮助页面
	 */
	private void getInformation() {
		intent = new Intent(MoreActivity.this, MoreHelpActivity.class);
		startActivity(intent);
	}

	/**
	 * 联系我们页面的生成
	 */
	private void getContact() {
		intent = new Intent(MoreActivity.this, MoreContactActivity.class);
		startActivity(intent);
	}

	/**
	 * 反馈意见页面
	 */
	private void getSuggest() {
		intent = new Intent(MoreActivity.this, MoreSuggestActivity.class);
		startActivity(intent);
	}

	/**
	 * 软件升级
	 */
	private void updateApp() {
		UmengUpdateListener updateListener = new UmengUpdateListener() {

			@Override
			public void onUpdateReturned(int updateStatus,
					UpdateResponse updateResponse) {

				// Status 0 shows Umeng's update dialog, 1 reports the current version name, 2
				// reports that no Wi-Fi connection is available, and 3 reports a network timeout.
				switch (updateStatus) {
				case 0: // has update
					mProgressDialog.dismiss();
					UmengUpdateAgent.showUpdateDialog(MoreActivity.this,
							updateResponse);
					break;
				case 1: // has no update
					mProgressDialog.dismiss();
					Alert("当前已是最新版本,版本号："
							+ Util.getAppVersionName(MoreActivity.this));
					break;
				case 2: // none wifi
					mProgressDialog.dismiss();
					Alert("当前非WIFI连接模式，无法更新");
					break;
				case 3:
					mProgressDialog.dismiss();
					Alert("网络连接超时");
					break;
				default:
					break;
				}
				// The listener is cleared after every reply, so each tap on the upgrade row
				// installs a fresh listener for its own check.
				UmengUpdateAgent.setUpdateListener(null);// 清除监听器
			}
		};
		// The listener is registered before update is called, so the reply to this check reaches
		// it.
		UmengUpdateAgent.setUpdateListener(updateListener);
		UmengUpdateAgent.update(this);
	}

	/**
	 * 绑定或解绑腾讯微博
	 */
	private void authTencent() {
		System.out.println(qflag);
		// When bound, a confirmation dialog leads to unbinding; otherwise an SnsHelper login
		// starts the bind flow.
		if (qflag) {
			builder.setTitle("提示");
			builder.setMessage("你确定解除腾讯微博社区绑定吗？");
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							umSocialService.deleteOauth(MoreActivity.this,
									SHARE_MEDIA.TENCENT,
									new SocializeListeners.SocializeClientListener() {
										@Override
										public void onStart() {
										}

										@Override
										public void onComplete(int status,
												SocializeEntity arg1) {
											// Only status 200 counts as success: the UI is reset,
											// the server is told through DeleteSnsScene with type
											// "1", and the user's "QQ" row is deleted. The
											// DeleteSnsScene reply then shows its own toast in
											// OnSuccess.
											if (status == 200) {

												Toast.makeText(
														MoreActivity.this,
														"解绑成功！",
														Toast.LENGTH_SHORT)
														.show();
												qflag = false;
												qqBtn.setImageResource(R.drawable.icon_qq_tencent_unactive);
												qqNickName = "";
												more_sns_qq_tencent_textorname
														.setText("绑定腾讯微博");
												more_sns_qq_tencent_textorname
														.setTextColor(Color.GRAY);
												// The active image replaces the inactive one set
												// just above, but the icon is then hidden with GONE,
												// so no icon shows after unbinding.
												qqBtn.setImageResource(R.drawable.icon_qq_tencent);
												qqBtn.setVisibility(View.GONE);

												deleteScene = new DeleteSnsScene();
												snsType = 1;// Tencent
												deleteScene
														.doScene(
																MoreActivity.this,
																AccountManager
																		.getInstance()
																		.getUserid(),
																snsType + "");

												// Tencent Weibo rows are stored under the type "QQ",
												// which ergodicDBHelper and isHasData also look for.
												LoginActivity.dbHelper.delete(
														AccountManager
																.getInstance()
																.getUserid(),
														"QQ");

											} else {
												Toast.makeText(
														MoreActivity.this,
														"解绑失败！",
														Toast.LENGTH_SHORT)
														.show();
											}
										}
									});
						}
					});
			builder.setNegativeButton("不，谢谢",
					new android.content.DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					});
			builder.create().show();

		} else {
			/*
			 * 执行单纯的login 操作,login 操作由已经实现在 sns 中完成
			 */
			SnsHelper newSnsHelper = new SnsHelper();
			// The login result comes back to this activity's OnSuccess(SHARE_MEDIA, String[]) or
			// OnFail, because the activity is passed in as the SnsLoginCallBack.
			newSnsHelper.DoSnsLogin(this, SHARE_MEDIA.TENCENT,
					(SnsLoginCallBack) MoreActivity.this);
		}
	}

	private void authQzone() {
		if (qzflag) {
			builder.setTitle("提示");
			builder.setMessage("你确定解除QQ空间社区绑定吗？");
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							umSocialService.deleteOauth(MoreActivity.this,
									SHARE_MEDIA.QZONE,
									new SocializeListeners.SocializeClientListener() {

										@Override
										public void onStart() {

										}

										@Override
										public void onComplete(int status,
												SocializeEntity entity) {

										}

									});

							// Unlike the Tencent and Sina paths, these resets and the server
							// delete sit outside the deleteOauth listener, so they run right after
							// the request whatever status it later reports.
							qzflag = false;
							qzoneBtn.setImageResource(R.drawable.icon_qzone_unactive);
							qzoneNickName = "";
							qzoneNickText.setText(qzoneNickName);

							deleteScene = new DeleteSnsScene();
							snsType = 2;// Qzone
							deleteScene.doScene(MoreActivity.this, AccountManager
									.getInstance().getUserid(), snsType + "");
							LoginActivity.dbHelper.delete(AccountManager.getInstance()
									.getUserid(), "QZONE");
						}
					});
			builder.setNegativeButton("不，谢谢",
					new android.content.DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					});
			builder.create().show();

		} else {
			SnsHelper newSnsHelper = new SnsHelper();
			newSnsHelper.DoSnsLogin(this, SHARE_MEDIA.QZONE,
					(SnsLoginCallBack) MoreActivity.this);
		}
	}

	private void authSina() {
		if (sflag) {
			builder.setTitle("提示");
			builder.setMessage("你确定解除新浪微博社区绑定吗？");
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							umSocialService.deleteOauth(MoreActivity.this,
									SHARE_MEDIA.SINA,
									new SocializeListeners.SocializeClientListener() {

										@Override
										public void onStart() {
										}

										@Override
										public void onComplete(int status,
												SocializeEntity arg1) {
											// Same sequence as Tencent, but it uses type 3 and
											// deletes the "SINA" row before showing the toast.
											if (status == 200) {
												sflag = false;
												sinaBtn.setImageResource(R.drawable.icon_sina_unactivated);
												sinaNickName = "";
												more_sns_sina_textorname
														.setText("绑定新浪微博");
												more_sns_sina_textorname
														.setTextColor(Color.GRAY);
												sinaBtn.setImageResource(R.drawable.icon_sina);
												sinaBtn.setVisibility(View.GONE);
												snsType = 3;
												deleteScene = new DeleteSnsScene();
												deleteScene.doScene(MoreActivity.this,
														AccountManager.getInstance()
																.getUserid(), snsType + "");
												LoginActivity.dbHelper.delete(
														AccountManager
																.getInstance()
																.getUserid(),
														"SINA");

												Toast.makeText(
														MoreActivity.this,
														"解绑成功！",
														Toast.LENGTH_SHORT)
														.show();
											} else {
												Toast.makeText(
														MoreActivity.this,
														"解绑失败！",
														Toast.LENGTH_SHORT)
														.show();
											}
										}
									});

						}

					});
			builder.setNegativeButton("不，谢谢", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			builder.create().show();

		} else {
			// Sina binds through SsoHelper's OAuth rather than SnsHelper's login, so its result
			// comes through the anonymous SsoBindCallBack in bindsina.
			bindsina(SHARE_MEDIA.SINA);
		}
	}

	/*
	 * 通过SSO授权，成功后经由paramArrayOfString取出个人信息并向服务器校验绑定状态
	 */
	public void bindsina(SHARE_MEDIA platform) {

		SsoHelper sso = new SsoHelper();
		sso.DoOauth_ALL(this, platform, new SsoBindCallBack() {

			@Override
			public void OnSuccess(SHARE_MEDIA paramsharemedia, String info,
					String[] paramArrayOfString) {
				// 执行绑定到服务器的操作
				snsId = paramArrayOfString[0];
				// Index 0 holds the SNS id, index 1 the nickname and index 2 the type as a decimal
				// string; Integer.parseInt throws NumberFormatException if that entry is not a
				// number.
				snsNickName = paramArrayOfString[1];
				snsType = Integer.parseInt(paramArrayOfString[2]);
				// The server check is posted to run 200 ms later on the Sina row's view, so it
				// runs on the UI thread.
				sinaBtnRelative.postDelayed(new Runnable() {

					@Override
					public void run() {
						checkScene = new CheckSnsScene();
						checkScene.doScene(MoreActivity.this,
								AccountManager.getInstance().getUserid(),
								snsId, snsType + "", snsNickName);
					}
				}, 200);
			}

			@Override
			public void OnFail(SHARE_MEDIA media, String info) {
				// mProgressDialog is shared with the update check; it is dismissed and cleared
				// only if one is still open.
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
					mProgressDialog = null;
				}
				Toast.makeText(MoreActivity.this, "连接社交网络失败，请联系客服",
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Sends the same check request as bindsina's delayed runnable, but right away; it reads the
	 * snsId, snsType and snsNickName fields set by OnSuccess just before.
	 */
	private void isBindSnsVerify() {
		checkScene = new CheckSnsScene();
		checkScene.doScene(MoreActivity.this, AccountManager.getInstance()
				.getUserid(), snsId, snsType + "", snsNickName);
	}

	private void isBindSnS() {
		builder.setTitle("提示");
		builder.setMessage("是否绑定到当前登录用户?");
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						bindScene = new DoSnSBindUser2Scene();
						// The bind request sends the account's username, while the check and
						// delete requests send the user id.
						bindScene.doScene(MoreActivity.this, snsId, snsType,
								AccountManager.getInstance().getUsername(),
								snsNickName);
					}
				});
		builder.setNegativeButton("不，谢谢", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		builder.create().show();
	}

	@Override
	public void OnFailed(int paramInt, String paramString,
			NetSceneBase paramNetSceneBase) {
		// Server failures from every scene go to BaseActivity's ErrorAlert with the error code and
		// message unchanged.
		ErrorAlert(paramInt, paramString);
	}

	@Override
	public void OnSuccess(Object obj, NetSceneBase paramNetSceneBase) {
		// Replies are told apart by the class of the scene that produced them, because all three
		// requests use this activity as their callback.
		if (paramNetSceneBase instanceof DoSnSBindUser2Scene) {
			Toast.makeText(MoreActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();

		} else if (paramNetSceneBase instanceof DeleteSnsScene) {
			Toast.makeText(MoreActivity.this, "解绑成功", Toast.LENGTH_SHORT).show();

		} else if (paramNetSceneBase instanceof CheckSnsScene) {
			items = (CheckSnsItems) obj;
			checkType = items.type;// checkSns返回的类型

			// Branches on the platform of the last bind or unbind. For example, a Sina SSO result
			// with "3" at index 2 sets snsType to 3, so a CheckSnsScene reply goes to the Sina
			// branch.
			switch (snsType) {
			case 1:// qq
				switch (checkType) {
				// Check type 1 marks the platform bound, saves a local row if isHasData does not
				// already report this type, and then asks whether to bind on the server.
				case 1:
					qflag = true;
					qqBtn.setImageResource(R.drawable.icon_qq_tencent);
					more_sns_qq_tencent_textorname.setText(snsNickName);
					qqBtn.setImageResource(R.drawable.icon_qq_tencent);
					qqBtn.setVisibility(View.VISIBLE);
					if (!isHasData().equals("QQ")) {
						LoginActivity.dbHelper.insert(AccountManager.getInstance()
								.getUserid(), snsId, snsNickName, "QQ");
					}
					isBindSnS();
					break;
				// Check type 2 means the social account is already bound to another user; revoking
				// the Umeng authorization keeps checkState from showing it as bound.
				case 2:
					Toast.makeText(MoreActivity.this, "该微博帐号已被其他用户绑定，请更换微博账号",
							Toast.LENGTH_SHORT).show();
					umSocialService.deleteOauth(MoreActivity.this,
							SHARE_MEDIA.TENCENT, new SocializeListeners.SocializeClientListener() {
								@Override
								public void onStart() {
								}

								@Override
								public void onComplete(int status, SocializeEntity arg1) {
								}
							});
					break;
				// Check type 3 refreshes all labels from the OAuth state and saves the local row
				// without opening the bind dialog.
				case 3:
					checkState();
					if (!isHasData().equals("QQ")) {
						LoginActivity.dbHelper.insert(AccountManager.getInstance()
								.getUserid(), snsId, snsNickName, "QQ");
					}
					break;
				// Check type 4 means the current user is already bound to another social account,
				// so the new authorization is revoked.
				case 4:
					Toast.makeText(MoreActivity.this, "当前用户已被其他微博绑定",
							Toast.LENGTH_SHORT).show();
					umSocialService.deleteOauth(MoreActivity.this,
							SHARE_MEDIA.TENCENT, new SocializeListeners.SocializeClientListener() {
								@Override
								public void onStart() {
								}

								@Override
								public void onComplete(int status, SocializeEntity arg1) {
								}
							});
					break;
				default:
					break;

				}
				break;
			case 2:// qzone
				switch (checkType) {
				case 1:
					qzflag = true;
					qzoneBtn.setImageResource(R.drawable.icon_qzone);
					qzoneNickText.setText(snsNickName);
					if (!isHasData().equals("QZONE")) {
						LoginActivity.dbHelper.insert(AccountManager.getInstance()
								.getUserid(), snsId, snsNickName, "QZONE");
					}
					isBindSnS();
					break;
				case 2:
					Toast.makeText(MoreActivity.this,
							"该QZONE帐号已被其他用户绑定，请更换QZONE账号", Toast.LENGTH_SHORT)
							.show();
					umSocialService.deleteOauth(MoreActivity.this,
							SHARE_MEDIA.QZONE, new SocializeListeners.SocializeClientListener() {
								@Override
								public void onStart() {
								}

								@Override
								public void onComplete(int status, SocializeEntity arg1) {

								}
							});
					break;
				case 3:
					checkState();
					if (!isHasData().equals("QZONE")) {
						LoginActivity.dbHelper.insert(AccountManager.getInstance()
								.getUserid(), snsId, snsNickName, "QZONE");
					}
					break;
				case 4:
					Toast.makeText(MoreActivity.this, "当前用户已被其他QZONE绑定",
							Toast.LENGTH_SHORT).show();
					umSocialService.deleteOauth(MoreActivity.this,
							SHARE_MEDIA.QZONE, new SocializeListeners.SocializeClientListener() {
								@Override
								public void onStart() {
								}

								@Override
								public void onComplete(int status, SocializeEntity arg1) {
								}
							});
					break;
				default:
					break;

				}

				break;
			case 3:// sina
				switch (checkType) {
				case 1:
					sflag = true;
					sinaBtn.setImageResource(R.drawable.icon_sina);
					more_sns_sina_textorname.setText(snsNickName);
					sinaBtn.setImageResource(R.drawable.icon_sina);
					sinaBtn.setVisibility(View.VISIBLE);
					if (!isHasData().equals("SINA")) {
						LoginActivity.dbHelper.insert(AccountManager.getInstance()
								.getUserid(), snsId, snsNickName, "SINA");
					}
					isBindSnS();
					break;
				case 2:
					Toast.makeText(MoreActivity.this, "该微博帐号已被其他用户绑定，请更换微博账号",
							Toast.LENGTH_SHORT).show();
					umSocialService.deleteOauth(MoreActivity.this,
							SHARE_MEDIA.SINA, new SocializeListeners.SocializeClientListener() {
								@Override
								public void onStart() {
								}

								@Override
								public void onComplete(int status, SocializeEntity arg1) {
								}
							});
					// Only the Sina branch refreshes here; checkState runs right after the revoke
					// is requested, not inside its listener.
					checkState();
					break;
				case 3:
					checkState();
					if (!isHasData().equals("SINA")) {
						LoginActivity.dbHelper.insert(AccountManager.getInstance()
								.getUserid(), snsId, snsNickName, "SINA");
					}
					break;
				case 4:
					Toast.makeText(MoreActivity.this, "当前用户已被其他微博帐号绑定",
							Toast.LENGTH_SHORT).show();
					umSocialService.deleteOauth(MoreActivity.this,
							SHARE_MEDIA.SINA, new SocializeListeners.SocializeClientListener() {
								@Override
								public void onStart() {
								}

								@Override
								public void onComplete(int status, SocializeEntity arg1) {
								}
							});
					break;
				default:
					break;

				}

				break;

			}

		}

	}

	@Override
	public void OnSuccess(SHARE_MEDIA platform, String[] userInfo) {
		snsId = userInfo[0];
		snsNickName = userInfo[1];
		// userInfo uses the same layout as the SSO result: id, nickname, then the numeric type as
		// a string.
		snsType = Integer.parseInt(userInfo[2]);

		isBindSnsVerify();
	}

	@Override
	public void OnFail(SHARE_MEDIA platform, String[] userInfo,
			SnsHelper.LoginErrorType errortype) {
		// Each login error type maps to its own toast, and any other value falls back to a generic
		// login-failure message.
		if (errortype == SnsHelper.LoginErrorType.UserCancel) {
			Toast.makeText(MoreActivity.this, "取消登录", Toast.LENGTH_SHORT).show();
		} else if (errortype == SnsHelper.LoginErrorType.LoginNetError) {
			Toast.makeText(MoreActivity.this, "连接网络失败，请检查网络", Toast.LENGTH_SHORT)
					.show();
		} else if (errortype == SnsHelper.LoginErrorType.OauthVerifyError) {
			Toast.makeText(MoreActivity.this, "连接社交网络帐号失败", Toast.LENGTH_SHORT)
					.show();
		} else {
			Toast.makeText(MoreActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The SSO handler is looked up by request code; when a handler is found, the authorization
		// result is passed to it so that the SSO flow can finish.
		UMSsoHandler ssoHandler = umSocialService.getConfig().getSsoHandler(
				requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

}
