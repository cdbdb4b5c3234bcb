/*
 * Shows one bid: the title from the extras appears at once, then a single GetBidInfoDetailScene
 * request, with this activity as its callback, fills in the place, times and HTML content.
 * detailScene is non-null only while a request runs, which makes doload do nothing during a load;
 * both callbacks hide the progress dialog and clear it. The reply's item is kept in infoitem,
 * which the phone row needs before it can offer a call.
 */
package com.galnovik.designer;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnovik.designer.logic.GetBidInfoDetailScene;
import com.galnovik.model.GetBidDetailItems;
import com.galnovik.model.GetBidListInfoItem;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;

/**
 * 招标详情。
 * Extras: title (shown in the title bar until the detail arrives) and id (the bid id, a String),
 * both Strings. Loads GetBidInfo once; the phone row calls the bid's mobile after a confirm.
 */
public class BidlistDetailActivity extends BaseActivity implements OnSceneCallBack {
	LinearLayout bidlist_detail_back_btn, linear_chakanphone;
	TextView bidlist_detail_title;
	TextView bidlist_detail_tv_biaoti, bidlist_detail_tv_place, bidlist_detail_starttime,
			bidlist_detail_endtime, bidlist_detail_tv_context;
	GetBidInfoDetailScene detailScene;
	GetBidListInfoItem infoitem;
	/**
	 * Both default to "", so a missing extra leaves the title views blank and the request goes out
	 * with an empty id instead of null.
	 */
	String title = "", id = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bidlist_detail_layout);
		// A missing extra, or one that is not a String, gives null and keeps the default.
		if (getIntent().getStringExtra("title") != null) {
			title = getIntent().getStringExtra("title");
		}
		if (getIntent().getStringExtra("id") != null) {
			id = getIntent().getStringExtra("id");
		}
		init();
		doload();
	}

	private void init() {
		bidlist_detail_back_btn = (LinearLayout) findViewById(R.id.bidlist_detail_back_btn);
		bidlist_detail_title = (TextView) findViewById(R.id.bidlist_detail_title);
		bidlist_detail_tv_biaoti = (TextView) findViewById(R.id.bidlist_detail_tv_biaoti);
		bidlist_detail_tv_place = (TextView) findViewById(R.id.bidlist_detail_tv_place);
		bidlist_detail_starttime = (TextView) findViewById(R.id.bidlist_detail_starttime);
		bidlist_detail_endtime = (TextView) findViewById(R.id.bidlist_detail_endtime);
		bidlist_detail_tv_context = (TextView) findViewById(R.id.bidlist_detail_tv_context);
		linear_chakanphone = (LinearLayout) findViewById(R.id.linear_chakanphone);
		bidlist_detail_title.setText(title);
		bidlist_detail_tv_biaoti.setText(title);
		bidlist_detail_back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		linear_chakanphone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				call();
			}
		});
	}

	private void doload() {
		// The null check stops a second request while one is still outstanding.
		if (detailScene == null) {
			ShowRunning();
			detailScene = new GetBidInfoDetailScene();
			detailScene.doScene(this, id);
		}
	}

	/**
	 * 拨打招标联系电话：先确认，再 ACTION_CALL
	 */
	private void call() {
		// Before the reply arrives, or when the reply has no usable mobile, this check fails and
		// only a toast is shown.
		if (infoitem == null || infoitem.mobile == null || infoitem.mobile.trim().length() == 0) {
			Alert_Toast("暂无此联系方式");
			return;
		}
		// Trimmed so a value such as " 12345 " becomes the uri "tel:12345".
		final String phone = infoitem.mobile.trim();
		CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
		customBuilder.setMessage("确定拨打电话 " + phone + " ?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// ACTION_CALL places the call without showing the dialer, so the confirm
						// dialog is the only step before dialing; it needs the CALL_PHONE
						// permission.
						Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
						startActivity(intent);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		customBuilder.create().show();
	}

	@Override
	public void OnSuccess(Object data, NetSceneBase netScene) {
		HideProgress();
		// Cleared first so that doload can start a new request after this one.
		detailScene = null;
		// The cast expects the scene to deliver GetBidDetailItems as its data.
		GetBidDetailItems items = (GetBidDetailItems) data;
		infoitem = items.infoitem;
		// A reply without a bid object leaves the screen as it is.
		if (infoitem == null) {
			Alert_Toast("暂无此招标信息");
			return;
		}
		// An empty or missing title in the reply keeps the title taken from the extras.
		if (infoitem.title != null && infoitem.title.length() > 0) {
			bidlist_detail_tv_biaoti.setText(infoitem.title);
		}
		// Joining with "" makes each field a String for setText.
		bidlist_detail_tv_place.setText("" + infoitem.address);
		bidlist_detail_starttime.setText("" + infoitem.time);
		bidlist_detail_endtime.setText("" + infoitem.endtime);
		// bid_content is HTML
		bidlist_detail_tv_context.setText(Html.fromHtml("" + infoitem.bid_content));
	}

	@Override
	public void OnFailed(int status, String info, NetSceneBase netScene) {
		HideProgress();
		detailScene = null;
		// The scene is cleared so a new load could start, but nothing here retries; the screen
		// keeps the title from the extras.
		Alert_Toast(GetErrorInfo(status, info));
	}
}
