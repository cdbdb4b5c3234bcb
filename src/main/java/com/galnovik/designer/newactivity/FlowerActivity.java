/*
 * Home screen of the plant encyclopedia. onCreate wires the views and starts one
 * GetFlowerLanguageScene request, whose callback fills in the time, description, link text and
 * picture of today's flower language. All clicks go through the single onclick listener, which
 * dispatches on view id to finishing, searching, opening the plant list or sharing. Every route to
 * the list passes through openPlantList, so the keyword rule for the extra lives in one place.
 */
package com.galnovik.designer.newactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovik.designer.BaseActivity;
import com.galnovik.designer.R;
import com.galnovik.designer.logic.GetFlowerLanguageItems;
import com.galnovik.designer.logic.GetFlowerLanguageScene;
import com.galnovik.manager.img.ImageManager;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

/**
 * 植物百科首页: today's flower language (GetFlowerLanguage: name, time, description, picture),
 * a search box that opens PlantListActivity with the keyword in "search", an entry to the whole
 * encyclopedia, a link to this flower in it, and sharing to WeChat, Sina and QZone.
 */
public class FlowerActivity extends BaseActivity {

	EditText flower_edit;
	ImageView flower_search, flower_right, flower_img;
	TextView flower_time, flower_content, flower_goplant;

	GetFlowerLanguageScene flowerScene;
	GetFlowerLanguageItems flower;
	/**
	 * Created once with the activity and reused by every share button.
	 */
	UMSocialService controller = UMServiceFactory
			.getUMSocialService("com.umeng.share");
	/**
	 * Holds the last Intent built by openPlantList; each call replaces it.
	 */
	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.floweractivity);
		init();
		doLoad();
	}

	private void init() {
		findViewById(R.id.flower_back).setOnClickListener(onclick);
		flower_edit = (EditText) findViewById(R.id.flower_edit);
		flower_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Only the keyboard's search action starts a search; other actions return false,
				// so the system handles them as usual.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					search();
					return true;
				}
				return false;
			}
		});
		flower_search = (ImageView) findViewById(R.id.flower_search);
		flower_search.setOnClickListener(onclick);
		flower_right = (ImageView) findViewById(R.id.flower_right);
		flower_right.setOnClickListener(onclick);
		flower_img = (ImageView) findViewById(R.id.flower_img);
		flower_time = (TextView) findViewById(R.id.flower_time);
		flower_content = (TextView) findViewById(R.id.flower_content);
		flower_goplant = (TextView) findViewById(R.id.flower_goplant);
		flower_goplant.setOnClickListener(onclick);
		findViewById(R.id.linear_share_wechat).setOnClickListener(onclick);
		findViewById(R.id.linear_share_sina).setOnClickListener(onclick);
		findViewById(R.id.linear_share_qqzone).setOnClickListener(onclick);
	}

	private void doLoad() {
		// A non-null scene means a request is in flight, so a repeat call does nothing; both
		// callbacks clear it.
		if (flowerScene == null) {
			ShowRunning();
			flowerScene = new GetFlowerLanguageScene();
			flowerScene.doScene(callBack);
		}
	}

	OnSceneCallBack callBack = new OnSceneCallBack() {

		@Override
		public void OnSuccess(Object data, NetSceneBase netScene) {
			HideProgress();
			// Clearing flowerScene lets doLoad start a new request later.
			flowerScene = null;
			flower = (GetFlowerLanguageItems) data;
			flower_time.setText(flower.time);
			flower_content.setText(flower.description);
			// Without a name the link keeps its layout text, and a tap on it opens the whole list.
			if (flower.name != null && flower.name.length() > 0) {
				flower_goplant.setText("在植物百科中查看" + flower.name);
			}
			// Without a picture URL the image view stays as laid out; otherwise ImageLoader loads
			// the picture asynchronously with the shared default options.
			if (flower.picurl != null && flower.picurl.length() > 0) {
				ImageLoader.getInstance().displayImage(flower.picurl,
						flower_img,
						ImageManager.getInstance().GetDefaultDisplayImageOptions());
			}
		}

		@Override
		public void OnFailed(int status, String info, NetSceneBase netScene) {
			HideProgress();
			flowerScene = null;
			// The failure is reported through BaseActivity's ErrorAlert, and the screen stays
			// without content.
			ErrorAlert(status, info);
		}
	};

	View.OnClickListener onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.flower_back:
				finish();
				break;
			case R.id.flower_search:
				search();
				break;
			case R.id.flower_right:// 植物百科
				openPlantList("");
				break;
			case R.id.flower_goplant:// 今日花语的植物
				// flower stays null until the request succeeds, so before then the link falls back
				// to the whole encyclopedia.
				if (flower != null && flower.name != null
						&& flower.name.length() > 0) {
					openPlantList(flower.name);
				} else {
					openPlantList("");
				}
				break;
			case R.id.linear_share_wechat:
				share(SHARE_MEDIA.WEIXIN);
				break;
			case R.id.linear_share_sina:
				share(SHARE_MEDIA.SINA);
				break;
			case R.id.linear_share_qqzone:
				share(SHARE_MEDIA.QZONE);
				break;
			}
		}
	};

	private void search() {
		// The keyword is trimmed, so input of only spaces counts as empty and shows a toast
		// instead of opening the list.
		String keyword = flower_edit.getText().toString().trim();
		if (keyword.length() == 0) {
			Alert_Toast("请输入要搜索的关键字!");
			return;
		}
		openPlantList(keyword);
	}

	/**
	 * An empty keyword lists the whole encyclopedia; PlantListActivity sends "null" for no
	 * keyword.
	 */
	private void openPlantList(String keyword) {
		intent = new Intent(FlowerActivity.this, PlantListActivity.class);
		// For example, openPlantList("") sends "null", and openPlantList("rose") sends "rose".
		intent.putExtra("search", keyword.length() == 0 ? "null" : keyword);
		startActivity(intent);
	}

	private void share(SHARE_MEDIA platform) {
		controller.postShare(this, platform, new SnsPostListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode,
					SocializeEntity entity) {
				// 200 means success.
				if (eCode == 200) {
					Alert_Toast("分享成功.");
				} else {
					// The code is shown in brackets, e.g. eCode 500 shows 分享失败[500].
					Alert_Toast("分享失败[" + eCode + "]");
				}
			}
		});
	}
}
