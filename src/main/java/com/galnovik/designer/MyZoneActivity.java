/*
 * Shows a user's space: a profile header, a tab row that swaps content fragments into one
 * container, and a dialog for sending that user a private message. onCreate reads the signed-in
 * account, resolves the target userid from the "userid" extra, where "MYID" means the signed-in
 * user, then init wires views, starts the space-info request and adds the initial drawing
 * fragment. OnSuccess fills the header and stores profile fields that frag_detail later hands to
 * the details fragment; isdetail keeps the details tab inert until that response arrives. A tab
 * change only takes effect while the static Zone_isclick flag is true, and each accepted change
 * clears it.
 */
package com.galnovik.designer;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovik.account.AccountManager;
import com.galnovik.designer.fragment.Zone_DetailPersonMessage_frag;
import com.galnovik.designer.fragment.Zone_DrawingFor_frag;
import com.galnovik.designer.fragment.Zone_MyDemandFor_frag;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.ui.msg.logic.SendPrivateMessageItems;
import com.galnovik.ui.msg.logic.SendPrivateMessageScene;
import com.galnovik.ui.my.logic.GetSpaceInfoItem;
import com.galnovik.ui.my.logic.GetSpaceInfoItems;
import com.galnovik.ui.my.logic.GetSpaceInfoScene;
import com.galnovik.ui.view.GalnovikDialogView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public class MyZoneActivity extends BaseActivity implements OnSceneCallBack {
	LinearLayout myzone_back_btn;
	TextView myzone_title;
	ImageView myzone_myimage, myzone_set;

	Zone_DetailPersonMessage_frag detail_frag;
	Zone_DrawingFor_frag drawing_frag;
	Zone_MyDemandFor_frag demand_frag;
	GetSpaceInfoScene doSence;
	/**
	 * Copied from the space-info response in OnSuccess; null until it arrives, then forwarded to
	 * the details fragment as arguments.
	 */
	public String skill_ids, mobile, address, shop_slogan, truename;
	private String userid;
	TextView myzone_myname, myzone_shanc, myzone_myplace, sixin_tv;
	GetSpaceInfoItem item;
	/**
	 * Passed to the drawing fragment as its "original" argument: "1" for the first tab, "0" for
	 * the second; the initial fragment gets "1".
	 */
	private String original = "1";
	RadioGroup myzone_radiogroup;
	/**
	 * Static, so the value is shared by every instance and by other classes; this class sets it
	 * back to true only when the details tab is rejected.
	 */
	public static boolean Zone_isclick = true;
	RadioButton myzone_radiobt01, myzone_radiobt02, myzone_radiobt03,
			myzone_radiobt04;
	/**
	 * Becomes true only after a space-info response, enabling the details tab.
	 */
	boolean isdetail = false;
	FragmentManager fm = getFragmentManager();

	Intent intent;

	String current_userid;
	String current_username;
	String current_userimage;
	SendPrivateMessageScene sixindoScene;

	EditText editText_remark;
	TextView submit_remark, cancel_remark;
	String save_remark;
	GalnovikDialogView childDialogView;
	View addRemarkView;
	ViewGroup mainGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Kept as a reference because the message dialog is shown over this root group.
		mainGroup = (ViewGroup) getLayoutInflater().inflate(R.layout.myzone_main_activity,null);
		setContentView(mainGroup);
		// Must run before the extra is checked, since "MYID" is replaced by current_userid read
		// here.
		getUserInfo();

		// The caller must supply a "userid" extra; a missing one makes getStringExtra return null
		// and equals throw.
		if (getIntent().getStringExtra("userid").equals("MYID")) {
			userid = current_userid;
		} else {
			userid = getIntent().getStringExtra("userid");
		}
		
		init();
	}

	private void init() {
		myzone_myimage = (ImageView) findViewById(R.id.myzone_myimage);
		myzone_set = (ImageView) findViewById(R.id.myzone_set);
		myzone_myname = (TextView) findViewById(R.id.myzone_myname);
		myzone_shanc = (TextView) findViewById(R.id.myzone_shanc);
		myzone_myplace = (TextView) findViewById(R.id.myzone_myplace);
		myzone_title = (TextView) findViewById(R.id.myzone_title);
		myzone_back_btn = (LinearLayout) findViewById(R.id.myzone_back_btn);

		myzone_radiogroup = (RadioGroup) findViewById(R.id.myzone_radiogroup);
		myzone_radiobt01 = (RadioButton) findViewById(R.id.myzone_radiobt01);
		myzone_radiobt02 = (RadioButton) findViewById(R.id.myzone_radiobt02);
		myzone_radiobt03 = (RadioButton) findViewById(R.id.myzone_radiobt03);
		myzone_radiobt04 = (RadioButton) findViewById(R.id.myzone_radiobt04);

		myzone_radiogroup.setOnCheckedChangeListener(checkchangelisten);

		sixin_tv = (TextView) findViewById(R.id.sixin_tv);

		// The message button is hidden when the viewed space is the signed-in user's own.
		if(userid.equals(AccountManager.getInstance().getUserid())){
			sixin_tv.setVisibility(View.GONE);
		}
		
		myzone_back_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The dialog content is inflated once and reused on each opening; its text is cleared each
		// time it opens.
		addRemarkView = getLayoutInflater().inflate(
				R.layout.demand_detail_remark, null);
		editText_remark = (EditText) addRemarkView
				.findViewById(R.id.demand_remark_edittext);

		sixin_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Without a non-empty signed-in id the user is sent to the login screen instead of
				// the dialog.
				if (AccountManager.getInstance().getUserid() != null
						&& AccountManager.getInstance().getUserid().length() > 0) {
					editText_remark.setText("");
					childDialogView = new GalnovikDialogView(addRemarkView,
							mainGroup);
					childDialogView.OnViewShow();
					
				} else {
					intent = new Intent(MyZoneActivity.this,
							LoginActivity.class);
					startActivity(intent);
				}
			}
		});

		submit_remark = (TextView) addRemarkView
				.findViewById(R.id.demand_remark_submit);
		submit_remark.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				sixindoScene = new SendPrivateMessageScene();

				save_remark = editText_remark.getText().toString().trim();

				// Blank or whitespace-only text is rejected with a toast and the dialog stays
				// open.
				if (save_remark.length() > 0) {

					// Sending needs the viewed user's name from the profile, so before the
					// space-info response arrives the click does nothing and the dialog stays
					// open.
					if (item != null) {
						sixindoScene.doScene(MyZoneActivity.this,current_userid, userid,
								current_username, item.username, save_remark);

						childDialogView.OnViewHide();
					}
				
				} else {
					Toast.makeText(MyZoneActivity.this, "评论不能为空！",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

		cancel_remark = (TextView) addRemarkView
				.findViewById(R.id.demand_remark_cancel);
		cancel_remark.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				editText_remark.setText("");
				childDialogView.OnViewHide();
			}
		});

		// The profile request is started before the first fragment is added; the two proceed
		// independently.
		doloading();
		init_fragment();
	}

	private void getUserInfo() {
		current_userid = AccountManager.getInstance().getUserid();
		current_username = AccountManager.getInstance().getUsername();
		current_userimage = AccountManager.getInstance().getUserImage();
	}

	private void doloading() {
		doSence = new GetSpaceInfoScene();
		doSence.doScene(this, userid);
	}

	private void init_fragment() {
		drawing_frag = new Zone_DrawingFor_frag();
		Bundle bundle = new Bundle();
		bundle.putString("userid", userid);
		bundle.putString("original", original);
		drawing_frag.setArguments(bundle);
		FragmentTransaction ft = fm.beginTransaction();
		// Adds only when the container is empty, so a fragment the system restored after
		// recreation is not stacked over.
		if (!drawing_frag.isAdded() && fm.findFragmentById(R.id.myzone_frame) == null) {
			ft.add(R.id.myzone_frame, drawing_frag, "drawing_frag");
			ft.commit();
		}
	}

	RadioGroup.OnCheckedChangeListener checkchangelisten = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// A change with the flag false is ignored entirely: no styling and no fragment swap
			// happen.
			if (Zone_isclick == true) {
				Zone_isclick = false;
				switch (checkedId) {
				case R.id.myzone_radiobt01:
					yuanc();
					// original is set before frag_yf, which reads it into the new fragment's
					// arguments.
					original = "1";
					frag_yf();
					break;
				case R.id.myzone_radiobt02:
					shareanli();
					original = "0";
					frag_yf();
					break;
				case R.id.myzone_radiobt03:
					needm();
					frag_xq();
					break;
				case R.id.myzone_radiobt04:
					// Before the profile has loaded the details tab does nothing except reopen the
					// gate, because the detail fields would still be null.
					if (isdetail) {
						detailm();
						frag_detail();
					} else {
						Zone_isclick = true;
					}
					break;
				default:
					break;
				}
			}
		}
	};

	/**
	 * A fresh drawing fragment with the current userid and original value replaces the container
	 * each time, so switching between the first two tabs reloads it.
	 */
	private void frag_yf() {
		drawing_frag = new Zone_DrawingFor_frag();
		Bundle bundle = new Bundle();
		bundle.putString("userid", userid);
		bundle.putString("original", original);
		drawing_frag.setArguments(bundle);
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.myzone_frame, drawing_frag, "drawing_frag");
		ft.commit();
	}

	private void frag_xq() {
		demand_frag = new Zone_MyDemandFor_frag();
		Bundle bundle = new Bundle();
		bundle.putString("userid", userid);
		demand_frag.setArguments(bundle);
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.myzone_frame, demand_frag, "demand_frag");
		ft.commit();
	}

	/**
	 * Passes the profile fields stored by OnSuccess; callers reach this only after isdetail is
	 * true.
	 */
	private void frag_detail() {

		detail_frag = new Zone_DetailPersonMessage_frag();
		Bundle bundle = new Bundle();
		bundle.putString("userid", userid);
		bundle.putString("address", address);
		bundle.putString("mobile", mobile);
		bundle.putString("skill_ids", skill_ids);
		bundle.putString("truename", truename);
		bundle.putString("shop_slogan", shop_slogan);
		detail_frag.setArguments(bundle);
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.myzone_frame, detail_frag, "detail_frag");
		ft.commit();
	}

	/**
	 * Highlights the first tab as white on gray and shows the other three as gray on white;
	 * shareanli, needm and detailm do the same for their own button.
	 */
	private void yuanc() {
		myzone_radiobt01.setTextColor(Color.parseColor("#ffffff"));
		myzone_radiobt01.setBackgroundColor(Color.parseColor("#999999"));
		myzone_radiobt02.setTextColor(Color.parseColor("#999999"));
		myzone_radiobt02.setBackgroundColor(Color.parseColor("#ffffff"));
		myzone_radiobt03.setTextColor(Color.parseColor("#999999"));
		myzone_radiobt03.setBackgroundColor(Color.parseColor("#ffffff"));
		myzone_radiobt04.setTextColor(Color.parseColor("#999999"));
		myzone_radiobt04.setBackgroundColor(Color.parseColor("#ffffff"));
	}

	private void shareanli() {
		myzone_radiobt02.setTextColor(Color.parseColor("#ffffff"));
		myzone_radiobt02.setBackgroundColor(Color.parseColor("#999999"));
		myzone_radiobt01.setTextColor(Color.parseColor("#999999"));
		myzone_radiobt01.setBackgroundColor(Color.parseColor("#ffffff"));
		myzone_radiobt03.setTextColor(Color.parseColor("#999999"));
		myzone_radiobt03.setBackgroundColor(Color.parseColor("#ffffff"));
		myzone_radiobt04.setTextColor(Color.parseColor("#999999"));
		myzone_radiobt04.setBackgroundColor(Color.parseColor("#ffffff"));
	}

	private void needm() {
		myzone_radiobt03.setTextColor(Color.parseColor("#ffffff"));
		myzone_radiobt03.setBackgroundColor(Color.parseColor("#999999"));
		myzone_radiobt02.setTextColor(Color.parseColor("#999999"));
		myzone_radiobt02.setBackgroundColor(Color.parseColor("#ffffff"));
		myzone_radiobt01.setTextColor(Color.parseColor("#999999"));
		myzone_radiobt01.setBackgroundColor(Color.parseColor("#ffffff"));
		myzone_radiobt04.setTextColor(Color.parseColor("#999999"));
		myzone_radiobt04.setBackgroundColor(Color.parseColor("#ffffff"));
	}

	private void detailm() {
		myzone_radiobt04.setTextColor(Color.parseColor("#ffffff"));
		myzone_radiobt04.setBackgroundColor(Color.parseColor("#999999"));
		myzone_radiobt02.setTextColor(Color.parseColor("#999999"));
		myzone_radiobt02.setBackgroundColor(Color.parseColor("#ffffff"));
		myzone_radiobt03.setTextColor(Color.parseColor("#999999"));
		myzone_radiobt03.setBackgroundColor(Color.parseColor("#ffffff"));
		myzone_radiobt01.setTextColor(Color.parseColor("#999999"));
		myzone_radiobt01.setBackgroundColor(Color.parseColor("#ffffff"));
	}

	/**
	 * Failures of both the profile request and the message send are ignored, so the header keeps
	 * its layout defaults and isdetail stays false.
	 */
	@Override
	public void OnFailed(int status, String info, NetSceneBase netScene) {

	}

	@Override
	public void OnSuccess(Object data, NetSceneBase netScene) {
		if (netScene instanceof GetSpaceInfoScene) {
			GetSpaceInfoItems getItems = (GetSpaceInfoItems) data;
			item = getItems.item;
			// The default icon is shown while loading, for an empty URI and on failure; images are
			// cached in memory only and shown after a 1000 ms delay.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.default_icon)
					.showImageForEmptyUri(R.drawable.default_icon)
					.showImageOnFail(R.drawable.default_icon)
					.resetViewBeforeLoading(false).delayBeforeLoading(1000)
					.cacheInMemory(true).cacheOnDisk(false)
					.considerExifParams(false)
					.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
					.bitmapConfig(Bitmap.Config.ARGB_8888)
					.displayer(new SimpleBitmapDisplayer()).handler(new Handler()).build();

			// 第一步：创建初始化ImageLoader的配置类实例;
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
					this).build();

			// 第二步：进行ImageLoaderConfig的初始化工作;
			ImageLoader.getInstance().init(config);

			// 第三步：进行显示Image的操作;
			ImageLoader.getInstance().displayImage(item.userimage,
					myzone_myimage, options);

			mobile = item.mobile;
			address = item.address;
			shop_slogan = item.shop_slogan;
			skill_ids = item.skill_ids;
			truename = item.truename;
			// An empty string or the literal text "null" counts as no name and shows the
			// placeholder label.
			if (item.truename.equals("") || item.truename.equals("null")
					|| item.truename == null) {
				myzone_myname.setText("未知");
			} else {
				myzone_myname.setText(item.truename);
			}
			// Skills and address follow the same rule: "" or "null" shows the placeholder instead
			// of the value.
			if (!item.skill_ids.equals("null") && !item.skill_ids.equals("")) {
				myzone_shanc.setText("擅长空间：" + item.skill_ids);
			} else {
				myzone_shanc.setText("擅长空间：" + "未知");
			}

			if (!item.address.equals("null") && !item.address.equals("")) {
				myzone_myplace.setText(item.address);
			} else {
				myzone_myplace.setText("未知");
			}

			// The title differs for the signed-in user's own space; for others it is built from
			// the raw truename field.
			if (userid.equals(current_userid)) {
				myzone_title.setText("我的空间");
			} else {
				myzone_title.setText(item.truename + "的空间");
			}

			// Set last, after all detail fields have been stored for frag_detail.
			isdetail = true;
		} else if (netScene instanceof SendPrivateMessageScene) {
			SendPrivateMessageItems data1 = (SendPrivateMessageItems) data;

			// Only status 1 gives feedback; any other status returns silently.
			if (data1.status == 1) {
				Toast.makeText(this, "消息发送成功!", Toast.LENGTH_SHORT)
						.show();
			}
		}

	}
}
