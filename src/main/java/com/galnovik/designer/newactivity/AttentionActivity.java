/*
 * Shows one user's following or follower list, chosen by the type extra, in a paged
 * pull-to-refresh list. onCreate reads the extras, builds the views and adapter, then doload
 * requests the current page. A single callBack handles both list loads and unfollow requests: page
 * 1 replaces the adapter's rows and later pages append. Pull-down resets page to 1, pull-up
 * increments it, and a failed later page decrements it back. deleteScene being non-null blocks a
 * second unfollow until the first one answers.
 */
package com.galnovik.designer.newactivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galnovik.account.AccountManager;
import com.galnovik.designer.BaseActivity;
import com.galnovik.designer.R;
import com.galnovik.designer.logic.DeleteUserAttentionScene;
import com.galnovik.designer.logic.GetUse_two_AttentionItem;
import com.galnovik.designer.logic.GetUse_two_AttentionItems;
import com.galnovik.designer.logic.GetUse_two_AttentionScene;
import com.galnovik.manager.img.ImageManager;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.tools.Util;
import com.galnovik.ui.view.RoundImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * @ClassName: AttentionActivity
 * @Description: 个人信息中心-粉丝或关注都走这个activity；
 * 
 */
public class AttentionActivity extends BaseActivity {

	ImageView title_bar_image_left;
	ImageView title_bar_image_right;
	TextView title_bar_textview;
	PullToRefreshListView attention_listview;
	ListView mlistview;
	AttentionAdapter adapter;
	DeleteUserAttentionScene deleteScene;

	/**
	 * Holds the items list of the latest list response, and setItems hands this same object to the
	 * adapter.
	 */
	public ArrayList<GetUse_two_AttentionItem> al_items;
	GetUse_two_AttentionScene doScene;
	/**
	 * One-based page number sent with each list request. Pull-up increments it before requesting,
	 * a failed later page decrements it, and pull-down or a successful unfollow resets it to 1.
	 */
	int page = 1;
	/**
	 * Only "1" and "2" lead doload to send a request; any other value sends nothing.
	 */
	String type = "";// 1表示关注，2表示粉丝
	String uid = "";
	/**
	 * The adapter reads it once, when init builds the adapter.
	 */
	String isMyInfo = "0";// 0:本人，1：非本人
	TextView attention_tv_null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.attention_activity);

		// Reading the extras is wrapped so that an exception is logged instead of ending creation.
		// A missing extra makes getStringExtra return null.
		try {
			Intent mintent = this.getIntent();
			type = mintent.getStringExtra("type");
			uid = mintent.getStringExtra("uid");
			isMyInfo = mintent.getStringExtra("isMyInfo");
		} catch (Exception e) {
			Log.e("AttentionActivity Intent null", e.getMessage());
		}
		// init must run before doload, because the first page's callback uses the list view, the
		// empty-text view and the adapter that init creates.
		init();

		this.ShowRunning();
		doload();

	}

	/**
	 * @Description: 请求网络数据
	 * @return void
	 */
	protected void doload() {
		// A new scene is built on every call, with 1 for following and 2 for followers. The page
		// is sent as text, so page 3 becomes "3".
		if (type.equals("1")) {
			doScene = new GetUse_two_AttentionScene(1);
			doScene.doScene(this.callBack, uid, page + "");
		} else if (type.equals("2")) {
			doScene = new GetUse_two_AttentionScene(2);
			doScene.doScene(this.callBack, uid, page + "");
		}
	}

	@SuppressLint("NewApi")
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
		attention_tv_null = (TextView) this
				.findViewById(R.id.attention_tv_null);

		if (type.equals("1")) {
			title_bar_textview.setText("关注");
		} else if (type.equals("2")) {
			title_bar_textview.setText("粉丝");
		}
		attention_listview = (PullToRefreshListView) this
				.findViewById(R.id.attention_listview);
		attention_listview.setOnLastItemVisibleListener(lastvisib);
		// Mode.BOTH enables both gestures: pull-down reloads page 1 and pull-up asks for the next
		// page through the refresh listener.
		attention_listview.setMode(Mode.BOTH);
		attention_listview.setState(
				PullToRefreshBase.State.RELEASE_TO_REFRESH, true); // 刷新标签
		attention_listview.setOnRefreshListener(refresh);
		mlistview = attention_listview.getRefreshableView();
		adapter = new AttentionAdapter(this, isMyInfo);
		mlistview.setAdapter(adapter);

	}

	/**
	 * One callback serves both the list requests and the unfollow request, and tells them apart by
	 * the scene's class.
	 */
	OnSceneCallBack callBack = new OnSceneCallBack() {

		@SuppressWarnings("rawtypes")
		@Override
		public void OnSuccess(Object data, NetSceneBase netScene) {
			HideProgress();
			attention_listview.onRefreshComplete();
			attention_tv_null.setVisibility(View.GONE);
			// After an unfollow, the guard is cleared and page 1 is reloaded, so the list is
			// rebuilt from the server instead of having the row removed locally.
			if (netScene instanceof DeleteUserAttentionScene) {
				deleteScene = null;
				Alert_Toast("取消关注成功！");
				page = 1;
				doload();
			}

			if (netScene instanceof GetUse_two_AttentionScene) {
				GetUse_two_AttentionItems mdata = ((GetUse_two_AttentionItems) data);
				al_items = mdata.items;
				// Page 1 replaces the adapter's list and later pages append to it. After one
				// pull-up, for example, page is 2 and its rows are added below page 1's.
				if (page == 1) {
					adapter.setItems(al_items);
				} else {
					adapter.addItems(al_items);
				}
			}
		}

		@Override
		public void OnFailed(int status, String info, NetSceneBase netScene) {
			HideProgress();
			attention_listview.onRefreshComplete();

			if (netScene instanceof DeleteUserAttentionScene) {
				deleteScene = null;
				Alert_Toast(info);
			}

			if (netScene instanceof GetUse_two_AttentionScene) {
				// A failed first page is shown as an empty state, with a message chosen by type
				// and the list hidden. A failed later page rolls page back: if page 3 fails it
				// returns to 2, and the next pull-up asks for 3 again.
				if (page == 1) {
					if (type.equals("1")) {
						attention_tv_null.setText("还没有关注任何人~");
						attention_listview.setVisibility(View.GONE);
					} else if (type.equals("2")) {
						attention_tv_null.setText("一个粉丝都没有哟~");
						attention_listview.setVisibility(View.GONE);
					}
					attention_tv_null.setVisibility(View.VISIBLE);
				} else {
					page--;
				}
			}

		}

	};

	OnClickListener onclick = new OnClickListener() {
		@SuppressLint("NewApi")
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.title_bar_image_left:
				finish();
				break;
			}
		}
	};

	private class AttentionAdapter extends BaseAdapter {
		ArrayList<GetUse_two_AttentionItem> items;
		Activity context = null;
		private ViewHolder vHolder = null;
		String isMyInfo_type = "0";

		public AttentionAdapter(Activity mcontext, String isMyInfo_mtype) {
			this.context = mcontext;
			this.isMyInfo_type = isMyInfo_mtype;
		}

		/**
		 * Keeps the given list reference instead of copying it, so addItems appends into the list
		 * from the page-1 response.
		 */
		public void setItems(ArrayList<GetUse_two_AttentionItem> items) {
			this.items = items;
			this.notifyDataSetChanged();
		}

		public void addItems(ArrayList<GetUse_two_AttentionItem> mitems) {
			// A null or empty page changes nothing and does not notify the view.
			if (mitems != null && mitems.size() > 0) {
				for (int i = 0; i < mitems.size(); i++) {
					GetUse_two_AttentionItem item = mitems.get(i);
					items.add(item);
				}
				this.notifyDataSetChanged();
			}

		}

		public void ClearItems() {
			items.clear();
			this.notifyDataSetChanged();
		}

		public int getCount() {
			// A null list counts as zero rows, so the list can be drawn before the first response
			// arrives.
			return (items != null && items.size() >= 1) ? items.size() : 0;
		}

		public Object getItem(int pos) {

			return null;
		}

		public long getItemId(int pos) {
			return 0;
		}

		@SuppressWarnings("deprecation")
		@SuppressLint({ "ViewHolder", "InflateParams" })
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Row views are recycled: a new row is inflated, and its views cached in a ViewHolder
			// tag, only when no view is passed in.
			if (convertView == null) {
				vHolder = new ViewHolder();
				convertView = ((LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.attention_item, null);
				vHolder.attention_item_userhead = (RoundImageView) convertView
						.findViewById(R.id.attention_item_userhead);
				vHolder.attention_item_user_delete = (Button) convertView
						.findViewById(R.id.attention_item_user_delete);
				vHolder.attention_item_uesr_name = (TextView) convertView
						.findViewById(R.id.attention_item_uesr_name);
				vHolder.attention_item_user_time = (TextView) convertView
						.findViewById(R.id.attention_item_user_time);
				vHolder.attention_item_attentioned = (TextView) convertView
						.findViewById(R.id.attention_item_attentioned);
				vHolder.attention_item_be_attentioned = (TextView) convertView
						.findViewById(R.id.attention_item_be_attentioned);
				convertView.setTag(vHolder);
			} else
				vHolder = (ViewHolder) convertView.getTag();

			// A last_login_time of "0" gets a fixed label. Any other value is parsed with
			// Long.valueOf, which throws on non-numeric text, and is then formatted by
			// Util.convertTime.
			if (items.get(position).last_login_time.equals("0")) {
				vHolder.attention_item_user_time.setText("7天前上线");
			} else {
				long time = Long.valueOf(items.get(position).last_login_time);
				String ss_time = Util.convertTime(time);
				vHolder.attention_item_user_time.setText(ss_time + "上线");
			}
			vHolder.attention_item_uesr_name.setText(""
					+ items.get(position).username);
			vHolder.attention_item_attentioned.setText(""
					+ items.get(position).attention);
			vHolder.attention_item_be_attentioned.setText(""
					+ items.get(position).to_attention);
			// The delete button shows only for "0". For any value other than "0" or "1", its
			// visibility stays as the recycled row left it. The follower-list check below runs
			// last and hides the button whatever isMyInfo_type says.
			if (isMyInfo_type.equals("0")) {
				// 显示删除
				vHolder.attention_item_user_delete
						.setVisibility(View.VISIBLE);
				vHolder.attention_item_user_delete
						.setOnClickListener(new deleteClick(position));
			} else if (isMyInfo_type.equals("1")) {
				// 不显示删除
				vHolder.attention_item_user_delete.setVisibility(View.GONE);
			}
			// 如果是粉丝列表，不显示删除
			if(type.equals("2")){
				vHolder.attention_item_user_delete.setVisibility(View.GONE);
			}
			ImageLoader.getInstance().displayImage(
					items.get(position).useravatar,
					vHolder.attention_item_userhead,
					ImageManager.getInstance().GetNoDiskcacheImageOptions()
					);

			// Listeners are rebuilt on every bind, so they carry this row's position and not the
			// position the recycled view first had.
			vHolder.attention_item_userhead
					.setOnClickListener(new headClick(position));
			return convertView;
		}

		private class deleteClick implements OnClickListener {
			int index = 0;

			public deleteClick(int position) {
				index = position;
			}

			@Override
			public void onClick(View v) {
				// deleteScene acts as a guard: while one unfollow is pending, taps are ignored.
				// The callback clears it on both success and failure.
				if (deleteScene == null) {
					deleteScene = new DeleteUserAttentionScene();
					// Sends the current account's id together with the uid of the tapped row.
					deleteScene.doScene(callBack, AccountManager.getInstance()
							.getUserid(), items.get(index).uid);
				}
			}

		}

		private class headClick implements OnClickListener {
			int index = 0;

			public headClick(int position) {
				index = position;
			}

			@Override
			public void onClick(View v) {
				// Opens that user's profile, passing the row's uid under the extra key U_ID.
				Intent intent = new Intent(context,
						PersonalInformationActivity.class);
				intent.putExtra("U_ID", items.get(index).uid);
				context.startActivity(intent);
			}

		}

		private class ViewHolder {
			RoundImageView attention_item_userhead;
			Button attention_item_user_delete;
			TextView attention_item_uesr_name;
			TextView attention_item_user_time;
			TextView attention_item_attentioned;
			TextView attention_item_be_attentioned;
		}
	}

	private OnRefreshListener2<ListView> refresh = new OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// The last-updated label shows the current date and time in abbreviated form, and then
			// page 1 is reloaded.
			String label = DateUtils.formatDateTime(AttentionActivity.this,
					System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
							| DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_ABBREV_ALL);
			refreshView.getLoadingLayoutProxy()
					.setLastUpdatedLabel(
							label

					);
			page = 1;
			doload();// 加载数据
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Asks for the next page. The callback appends it, or undoes this increment if the
			// request fails.
			page++;
			doload();// 加载数据
		}
	};

	/**
	 * Registered in init but empty, so reaching the end of the list loads nothing by itself; more
	 * rows come only from pull-up.
	 */
	private OnLastItemVisibleListener lastvisib = new OnLastItemVisibleListener() {

		@Override
		public void onLastItemVisible() {
		}
	};

}
