/*
 * Drives the album screen from two independent requests started in onCreate: GetAlbumDetailScene
 * returns pages of photos and GetAlbumConfigScene returns the plant configuration. Both answers
 * arrive in OnSuccess or OnFailed, told apart by scene type. The first non-empty photo page fills
 * the header and the info tab, and every page appends to the parallel lists imgUrls and bigUrls.
 * The scene fields double as in-flight flags: each is non-null while its request runs and is
 * cleared when it answers.
 */
package com.galnovik.designer;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galnovik.account.AccountManager;
import com.galnovik.adapter.AlbumDetailConfigListAdapter;
import com.galnovik.adapter.AlbumDetailImgListAdapter;
import com.galnovik.designer.logic.GetAlbumConfigScene;
import com.galnovik.designer.logic.GetAlbumDetailScene;
import com.galnovik.manager.img.ImageManager;
import com.galnovik.model.GetAlbumConfigItems;
import com.galnovik.model.GetAlbumDetailItem;
import com.galnovik.model.GetAlbumDetailItems;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.toolkit.uikit.picgallery.zoom.PictureViewActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 专辑详情。
 * Extra album_id (a String from the ads, an int from the comment list; both are read). The
 * album's pictures come from GetAlbumDetail1 with that album_id, page by page, and its plant
 * configuration from GetAlbumConfig. Three tabs show the pictures, the configuration and the
 * design/construction info; a picture opens the full-screen viewer, a phone number calls after a
 * confirm.
 */
public class DrawingAlbumDetail extends BaseActivity implements OnSceneCallBack {
	LinearLayout back;
	TextView titleText;
	ImageView albumImg;
	TextView introText;
	TextView tabDetail, tabConfig, tabInfo;
	LinearLayout album_detail, album_config, album_design;
	ListView imgList, configList;
	TextView configNull;
	TextView shareAuthor, shareDate, shareDesign, contactPhone, contactNoneSheji;
	TextView shareConstr, contactPhoneShigong, contactNone;

	AlbumDetailImgListAdapter imgAdapter;
	AlbumDetailConfigListAdapter configAdapter;
	/** 列表里显示的缩略图 */
	ArrayList<String> imgUrls = new ArrayList<String>();
	/** 与 imgUrls 一一对应的大图 */
	ArrayList<String> bigUrls = new ArrayList<String>();

	GetAlbumDetailScene detailScene;
	GetAlbumConfigScene configScene;
	/**
	 * Fills the header and the info tab. It stays null until the first non-empty page, and is then
	 * never overwritten by later pages. While it is null the phone buttons do nothing.
	 */
	GetAlbumDetailItem firstItem;
	String album_id = "";
	/**
	 * The number of the page last asked for, starting at 1. It is stepped back by one when a page
	 * after the first comes back empty or fails.
	 */
	int page = 1;
	/**
	 * True after a non-empty page, cleared when the next page is asked for; an empty or failed page
	 * leaves it false, which ends paging.
	 */
	boolean readOK = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drawing_album_detail);
		// AdvertAdapter puts the id as a String and MyMsg_discuss_Activity as an int.
		if (getIntent().getExtras() != null && getIntent().getExtras().get("album_id") != null) {
			// Concatenating with "" turns either extra type into text, so the int 57 becomes "57",
			// which doLoadConfig later parses back.
			album_id = "" + getIntent().getExtras().get("album_id");
		}
		init();
		// The progress shown here is hidden by the first photo answer, success or failure; the
		// configuration request never touches it.
		ShowRunning();
		doLoadDetail();
		doLoadConfig();
	}

	private void init() {
		back = (LinearLayout) findViewById(R.id.drawing_detail_back_btn);
		titleText = (TextView) findViewById(R.id.drawing_album_detail_title);
		albumImg = (ImageView) findViewById(R.id.drawing_album_detail_img);
		introText = (TextView) findViewById(R.id.album_detail_view_intro);
		tabDetail = (TextView) findViewById(R.id.tab_album_detail);
		tabConfig = (TextView) findViewById(R.id.tab_album_config);
		tabInfo = (TextView) findViewById(R.id.tab_album_info);
		album_detail = (LinearLayout) findViewById(R.id.album_detail);
		album_config = (LinearLayout) findViewById(R.id.album_config);
		album_design = (LinearLayout) findViewById(R.id.album_design);
		imgList = (ListView) findViewById(R.id.drawing_album_detail_img_list);
		configList = (ListView) findViewById(R.id.drawing_album_detail_config_list);
		configNull = (TextView) findViewById(R.id.drawing_album_detail_config_null);
		shareAuthor = (TextView) findViewById(R.id.album_detail_share_author);
		shareDate = (TextView) findViewById(R.id.album_detail_share_date);
		shareDesign = (TextView) findViewById(R.id.album_detail_share_design);
		contactPhone = (TextView) findViewById(R.id.album_detail_contact_phone);
		contactNoneSheji = (TextView) findViewById(R.id.album_detail_contact_none_sheji);
		shareConstr = (TextView) findViewById(R.id.album_detail_share_constr_none);
		contactPhoneShigong = (TextView) findViewById(R.id.album_detail_contact_phone_shigong);
		contactNone = (TextView) findViewById(R.id.album_detail_contact_none);

		titleText.setText("专辑详情");
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		imgAdapter = new AlbumDetailImgListAdapter(this, imgUrls);
		imgList.setAdapter(imgAdapter);
		imgList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showPicture(position);
			}
		});
		imgList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// The next page is asked for once the last row shows, one request at a time.
				if (readOK && detailScene == null && totalItemCount > 0
						&& firstVisibleItem + visibleItemCount == totalItemCount) {
					// Example: with 20 rows loaded, first visible row 16 and 4 rows visible, 16 +
					// 4 == 20, so the next page is requested. Dropping readOK at once stops the
					// repeated onScroll calls from asking again, and totalItemCount > 0 keeps an
					// empty list from starting a request.
					readOK = false;
					page++;
					doLoadDetail();
				}
			}
		});
		albumImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cover opens bigUrls.get(0). That entry is derived from the first item the
				// same way showInfo picks the cover URL, so the viewer shows the same picture.
				// Before any page arrives the list is empty and showPicture does nothing.
				showPicture(0);
			}
		});

		configAdapter = new AlbumDetailConfigListAdapter(this);
		configList.setAdapter(configAdapter);

		tabDetail.setOnClickListener(tabListener);
		tabConfig.setOnClickListener(tabListener);
		tabInfo.setOnClickListener(tabListener);
		showTab(R.id.tab_album_detail);

		contactPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (firstItem != null) {
					call(firstItem.design_mobile);
				}
			}
		});
		contactPhoneShigong.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (firstItem != null) {
					call(firstItem.construction_mobile);
				}
			}
		});
	}

	View.OnClickListener tabListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			showTab(v.getId());
		}
	};

	/**
	 * 切换 图片 / 配置 / 信息 三个标签
	 */
	private void showTab(int id) {
		// Exactly one panel stays visible for a tab id; an id matching no tab hides all three and
		// greys every tab.
		album_detail.setVisibility(id == R.id.tab_album_detail ? View.VISIBLE : View.GONE);
		album_config.setVisibility(id == R.id.tab_album_config ? View.VISIBLE : View.GONE);
		album_design.setVisibility(id == R.id.tab_album_info ? View.VISIBLE : View.GONE);
		TextView[] tabs = { tabDetail, tabConfig, tabInfo };
		for (int i = 0; i < tabs.length; i++) {
			if (tabs[i].getId() == id) {
				tabs[i].setTextColor(Color.WHITE);
				tabs[i].setBackgroundColor(Color.parseColor("#999999"));
			} else {
				tabs[i].setTextColor(Color.parseColor("#999999"));
				tabs[i].setBackgroundColor(Color.WHITE);
			}
		}
	}

	/**
	 * 查看大图
	 */
	private void showPicture(int position) {
		// Positions outside the loaded list are ignored, which covers a tap on the cover before
		// the first page has arrived.
		if (position < 0 || position >= bigUrls.size()) {
			return;
		}
		Intent intent = new Intent(this, PictureViewActivity.class);
		intent.putExtra("Flag", "ALBUM");
		intent.putExtra("url", bigUrls.get(position));
		startActivity(intent);
	}

	/**
	 * 拨打电话：先确认
	 */
	private void call(final String phone) {
		// A missing or blank number gets a toast instead of a dialog. Otherwise the trimmed number
		// is both shown and dialled.
		if (phone == null || phone.trim().length() == 0) {
			Alert_Toast("暂无此联系方式");
			return;
		}
		CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
		customBuilder.setMessage("确定拨打电话 " + phone.trim() + " ?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// ACTION_CALL starts the call at once rather than opening the dialer, so
						// this confirm is the only step before it.
						Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone.trim()));
						startActivity(intent);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					// Nothing to do on cancel: CustomDialog closes the dialog after any button
					// press.
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		customBuilder.create().show();
	}

	private void doLoadDetail() {
		// A new scene is stored for each request, so detailScene != null marks a request in
		// flight; onScroll checks this before asking for another page.
		detailScene = new GetAlbumDetailScene();
		detailScene.doScene(this, 0, AccountManager.getInstance().getUserid(), album_id, page);
	}

	private void doLoadConfig() {
		int id;
		try {
			// The configuration request takes a numeric id, so an album_id such as "57 " is
			// trimmed and parsed to 57 first.
			id = Integer.parseInt(album_id.trim());
		} catch (Exception e) {
			// Not a number: there is no configuration to ask for.
			configNull.setVisibility(View.VISIBLE);
			return;
		}
		configScene = new GetAlbumConfigScene();
		configScene.doScene(this, id);
	}

	/**
	 * 用第一张相片的信息填写标题、封面、简介和设计信息
	 */
	private void showInfo(GetAlbumDetailItem item) {
		firstItem = item;
		// Concatenating with "" turns a null name into the text "null" instead of throwing.
		titleText.setText("" + item.album_name);
		// The cover prefers big_url and falls back to large. When both are blank no image is
		// requested and the view keeps what the layout gives it.
		String cover = isEmpty(item.big_url) ? item.large : item.big_url;
		if (!isEmpty(cover)) {
			ImageLoader.getInstance().displayImage(cover, albumImg,
					ImageManager.getInstance().GetDefaultDisplayImageOptions());
		}
		introText.setText("" + item.album_describe);
		shareAuthor.setText("作者：" + item.username);
		shareDate.setText("时间：" + item.time);
		shareDesign.setText("设计单位：" + (isEmpty(item.design_from) ? "暂无" : item.design_from));
		if (isEmpty(item.design_mobile)) {
			contactPhone.setVisibility(View.GONE);
			contactNoneSheji.setVisibility(View.VISIBLE);
		} else {
			contactPhone.setText(item.design_mobile);
			contactPhone.setVisibility(View.VISIBLE);
			contactNoneSheji.setVisibility(View.GONE);
		}
		shareConstr.setText("施工单位：" + (isEmpty(item.construction) ? "暂无" : item.construction));
		if (isEmpty(item.construction_mobile)) {
			contactPhoneShigong.setVisibility(View.GONE);
			contactNone.setVisibility(View.VISIBLE);
		} else {
			contactPhoneShigong.setText(item.construction_mobile);
			contactPhoneShigong.setVisibility(View.VISIBLE);
			contactNone.setVisibility(View.GONE);
		}
	}

	private boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	@Override
	public void OnSuccess(Object data, NetSceneBase netScene) {
		if (netScene instanceof GetAlbumDetailScene) {
			HideProgress();
			// Clearing detailScene here is what lets onScroll start the next page once readOK is
			// set again below.
			detailScene = null;
			GetAlbumDetailItems items = (GetAlbumDetailItems) data;
			if (items.items != null && items.items.size() > 0) {
				if (firstItem == null) {
					showInfo(items.items.get(0));
				}
				for (int i = 0; i < items.items.size(); i++) {
					GetAlbumDetailItem item = items.items.get(i);
					// Thumbnails prefer large and big pictures prefer big_url, each falling back
					// to the other. Both lists gain one entry per item, so a row position indexes
					// bigUrls directly.
					String small = isEmpty(item.large) ? item.big_url : item.large;
					String big = isEmpty(item.big_url) ? item.large : item.big_url;
					imgUrls.add(small);
					bigUrls.add(big);
				}
				imgAdapter.notifyDataSetChanged();
				readOK = true;
			} else if (page == 1) {
				Alert_Toast("暂无此专辑的图片");
			} else {
				// An empty later page is the end; page stays at the last one with pictures.
				page--;
			}
		} else if (netScene instanceof GetAlbumConfigScene) {
			configScene = null;
			GetAlbumConfigItems items = (GetAlbumConfigItems) data;
			// Each configuration answer replaces the list rather than adding to it, and the empty
			// note follows the final count, so a reply with no items shows configNull.
			configAdapter.ClearItems();
			configAdapter.AddItems(items.items);
			configNull.setVisibility(configAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void OnFailed(int status, String info, NetSceneBase netScene) {
		if (netScene instanceof GetAlbumDetailScene) {
			HideProgress();
			detailScene = null;
			// Only the first page reports the error. A later failure is silent and leaves readOK
			// false, so scrolling asks for no more pages.
			if (page == 1) {
				Alert_Toast(GetErrorInfo(status, info));
			} else {
				// A later page that fails ends paging at the last page shown.
				page--;
			}
		} else if (netScene instanceof GetAlbumConfigScene) {
			configScene = null;
			// A failed configuration request shows the empty note, the same as an album id that is
			// not a number.
			configNull.setVisibility(View.VISIBLE);
		}
	}
}
