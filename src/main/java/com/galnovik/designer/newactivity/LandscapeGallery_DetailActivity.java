/*
 * Detail screen for one landscape case. onCreate reads the hid extra, chooses the picture size
 * from the network type and requests GetCaseInfoScene, with this activity as the scene's callback.
 * On success it builds a single LandscapeGallery_frag_Frist page holding the loaded data and puts
 * it in a FragmentPagerAdapter; a failure shows a toast. It extends FragmentActivity, so it
 * carries its own toast, progress dialog and login check for the page to call, along with the
 * three share methods.
 */
package com.galnovik.designer.newactivity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovik.account.AccountManager;
import com.galnovik.designer.LoginActivity;
import com.galnovik.designer.R;
import com.galnovik.designer.logic.GetCaseInfoItems;
import com.galnovik.designer.logic.GetCaseInfoScene;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.tools.CustomProgressDialog;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;

/**
 * 景观案例详情。
 * Extra hid (the case id, a String). Loads GetCaseInfo, then shows the case in the pager
 * mViewpager as a LandscapeGallery_frag_Frist page (picture, counts, author, share buttons and
 * the comments). The page calls back into this activity for login, progress, toasts and sharing.
 */
public class LandscapeGallery_DetailActivity extends FragmentActivity implements OnSceneCallBack {
	/** true 时页面显示原图，false 时显示小图；在 Wi-Fi 下为 true */
	public static boolean is_bigimage = false;
	/** 整个根view，页面用它判断软键盘的高度变化 */
	public View rootview;
	ViewPager mViewpager;
	ImageView title_bar_image_left, title_bar_image_right;
	TextView title_bar_textview;
	GetCaseInfoScene infoScene;
	GetCaseInfoItems mdata;
	/**
	 * Empty unless the extra is present; the request is still made with the empty id.
	 */
	String hid = "";
	LandscapeGallery_frag_Frist frag_frist;
	/**
	 * Backing list for the pager adapter; it is cleared and refilled on each success, so it holds
	 * one page.
	 */
	ArrayList<Fragment> al_frag = new ArrayList<Fragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The page needs its data before it is created, so a restored page is not kept.
		super.onCreate(null);
		setContentView(R.layout.landscapegallerydetail_activity);
		if (getIntent().getStringExtra("hid") != null) {
			hid = getIntent().getStringExtra("hid");
		}
		// Decided once at creation; a later change of network does not update it.
		is_bigimage = isWifi();
		rootview = findViewById(R.id.land_activity_root);
		mViewpager = (ViewPager) findViewById(R.id.mViewpager);
		title_bar_image_left = (ImageView) findViewById(R.id.title_bar_image_left);
		title_bar_image_right = (ImageView) findViewById(R.id.title_bar_image_right);
		title_bar_textview = (TextView) findViewById(R.id.title_bar_textview);
		title_bar_image_right.setVisibility(View.INVISIBLE);
		title_bar_textview.setText("");
		title_bar_image_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		doload();
	}

	private void doload() {
		// Skips a second request while one is running; both callbacks reset infoScene.
		if (infoScene == null) {
			ShowRunning();
			infoScene = new GetCaseInfoScene();
			infoScene.doScene(this, hid);
		}
	}

	/**
	 * True only when an active network exists, is connected and is Wi-Fi; a missing manager or no
	 * network gives false, so small pictures are shown.
	 */
	private boolean isWifi() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	@Override
	public void OnSuccess(Object data, NetSceneBase netScene) {
		HideProgress();
		infoScene = null;
		mdata = (GetCaseInfoItems) data;
		// "" + title shows the text "null" when the case has no title.
		title_bar_textview.setText("" + mdata.title);
		// setmData must come before the page creates its view.
		frag_frist = new LandscapeGallery_frag_Frist();
		frag_frist.setmData(mdata, hid);
		al_frag.clear();
		al_frag.add(frag_frist);
		// Each success sets a new adapter that replaces any earlier one; getItem returns the
		// prepared page rather than creating one, so the data set above is what the pager shows.
		mViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return al_frag.get(position);
			}

			@Override
			public int getCount() {
				return al_frag.size();
			}
		});
	}

	@Override
	public void OnFailed(int status, String info, NetSceneBase netScene) {
		HideProgress();
		infoScene = null;
		// Status -2 gets the network message; otherwise the server's info is shown, or a generic
		// message when info is empty.
		if (status == -2) {
			Alert_Toast("网络连接失败，请检查网络");
		} else if (info == null || info.length() == 0) {
			Alert_Toast("遇到错误，请稍后重试");
		} else {
			Alert_Toast(info);
		}
	}

	/** 分享到微信朋友圈 */
	public void init_share_circle() {
		doShare(SHARE_MEDIA.WEIXIN);
	}

	/** 分享到新浪微博 */
	public void init_share_sina() {
		doShare(SHARE_MEDIA.SINA);
	}

	/** 分享到QQ空间 */
	public void init_share_qqzone() {
		doShare(SHARE_MEDIA.QZONE);
	}

	/**
	 * A fresh service is fetched on every share; the title and picture come from mdata, so this
	 * must run only after OnSuccess has set it.
	 */
	private void doShare(SHARE_MEDIA media) {
		UMSocialService controller = UMServiceFactory.getUMSocialService("SNS", RequestType.SOCIAL);
		// the case's title and picture
		controller.setShareContent(mdata.title);
		controller.setShareMedia(new UMImage(this, mdata.picurl));
		controller.postShare(this, media, new SnsPostListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
				// 200 means success.
				if (eCode == 200) {
					Alert_Toast("分享成功");
				} else {
					Alert_Toast("分享失败[" + eCode + "]");
				}
			}
		});
	}

	/**
	 * Public so the page can show toasts. A null message shows empty text, and the custom layout
	 * is centered horizontally, 100 pixels above the bottom.
	 */
	public void Alert_Toast(String info) {
		if (info == null)
			info = "";
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.toast_layout,
				(ViewGroup) findViewById(R.id.llToast));
		TextView text = (TextView) layout.findViewById(R.id.tvTitleToast);
		text.setText(info);
		Toast toast = new Toast(this);
		toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 100);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}

	/**
	 * Created lazily by ShowRunning and dropped by HideProgress, so each run after a hide builds a
	 * new dialog.
	 */
	CustomProgressDialog dialog = null;

	public void ShowRunning() {
		// A second ShowRunning before HideProgress reuses the same dialog.
		if (dialog == null) {
			dialog = CustomProgressDialog.createDialog(this);
			dialog.setTitile("");
			dialog.setMessage("");
		}
		dialog.show();
	}

	public void HideProgress() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	// 判断是否已经登陆，未登录时打开登录页面
	public boolean islogin() {
		// A missing or empty user id counts as logged out: the login page is opened and false is
		// returned at once, without waiting for the login to finish.
		if (AccountManager.getInstance().getUserid() == null
				|| AccountManager.getInstance().getUserid().length() <= 0) {
			Intent intent = new Intent(LandscapeGallery_DetailActivity.this, LoginActivity.class);
			startActivity(intent);
			return false;
		}
		return true;
	}
}
