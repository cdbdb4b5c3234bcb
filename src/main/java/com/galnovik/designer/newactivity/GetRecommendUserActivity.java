/*
 * Loads a list of recommended users from the network and shows each with a follow or unfollow
 * button, plus a title-bar action that follows all of them at once. onCreate builds the views and
 * starts GetRecommendUserScene; the shared callBack fills the adapter when that scene succeeds and
 * marks every row as followed when the follow-all scene succeeds. Each row's button gets an
 * AddClick listener that starts a single follow or unfollow scene and updates that row's item and
 * button in its own callback. The fields addAllScene, addScene and deleteScene serve as in-flight
 * guards: they are non-null while a request runs, and the callbacks reset them to null on both
 * success and failure.
 */
package com.galnovik.designer.newactivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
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
import com.galnovik.designer.logic.AttentionAllUserScene;
import com.galnovik.designer.logic.AttentionUserScene;
import com.galnovik.designer.logic.DeleteUserAttentionScene;
import com.galnovik.designer.logic.GetRecommendUserItem;
import com.galnovik.designer.logic.GetRecommendUserItems;
import com.galnovik.designer.logic.GetRecommendUserScene;
import com.galnovik.manager.img.ImageManager;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.ui.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class GetRecommendUserActivity extends BaseActivity {
	ImageView title_bar_image_left;
	ImageView title_bar_image_right;
	TextView title_bar_add;
	TextView title_bar_textview;
	ListView getuser_listview;
	TextView tv_hyp;

	View headview;
	LayoutInflater lif;
	/**
	 * Holds the most recent load result and stays null until the first load succeeds, which makes
	 * the follow-all click return early before any data arrives.
	 */
	GetRecommendUserItems the_item;
	AttentionAdapter listadapter;
	GetRecommendUserScene getScene = null;
	/**
	 * Each scene field is set when its request starts and cleared in its callback; the click
	 * handlers check addAllScene, addScene and deleteScene so the same kind of request cannot
	 * start twice.
	 */
	DeleteUserAttentionScene deleteScene = null;
	AttentionUserScene addScene = null;
	AttentionAllUserScene addAllScene = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.getrecommenduser_activity);

		// Must be set before init(), which uses it to inflate the list header.
		lif = LayoutInflater.from(this);
		init();
		// The progress indicator shown here is hidden by HideProgress in both the success and
		// failure branches for GetRecommendUserScene.
		ShowRunning();
		getScene = new GetRecommendUserScene();
		getScene.doScene(callBack);
	}

	private void init() {
		title_bar_image_left = (ImageView) findViewById(R.id.title_bar_image_left);
		title_bar_image_left.setImageResource(R.drawable.back_normal);
		title_bar_image_left.setOnClickListener(onclick);
		title_bar_image_right = (ImageView) findViewById(R.id.title_bar_image_right);
		title_bar_image_right.setVisibility(View.INVISIBLE);
		title_bar_add = (TextView) findViewById(R.id.title_bar_add);
		title_bar_add.setBackgroundResource(R.drawable.null_image);
		title_bar_add.setVisibility(View.VISIBLE);
		title_bar_add.setOnClickListener(onclick);
		// The label also acts as state: the click handler compares it with "已关注" to block a
		// repeated follow-all.
		title_bar_add.setText("全部关注");
		title_bar_textview = (TextView) findViewById(R.id.title_bar_textview);
		title_bar_textview.setText("推荐用户");

		getuser_listview = (ListView) findViewById(R.id.getuser_listview);
		headview = lif.inflate(R.layout.getrecommenduser_list_header, null);
		tv_hyp = (TextView) headview.findViewById(R.id.tv_hyp);
		// Tapping the header text reloads the recommendation list.
		tv_hyp.setOnClickListener(onclick);
		// The header is added before setAdapter, which older ListView versions require.
		getuser_listview.addHeaderView(headview);
		listadapter = new AttentionAdapter(this);
		getuser_listview.setAdapter(listadapter);
	}

	OnSceneCallBack callBack = new OnSceneCallBack() {

		@Override
		public void OnSuccess(Object data, NetSceneBase netScene) {
			if (netScene instanceof GetRecommendUserScene) {
				HideProgress();
				getScene = null;
				// Resets the label after a reload so follow-all can be used again on the new list.
				title_bar_add.setText("全部关注");
				the_item = (GetRecommendUserItems) data;
				listadapter.setItems(the_item.items);
			}

			if (netScene instanceof AttentionAllUserScene) {
				addAllScene = null;
				HideProgress();
				title_bar_add.setText("已关注");
				// Every item becomes followed (ishaveAdd false); passing the same list back to
				// setItems triggers notifyDataSetChanged so all rows redraw with "取消关注".
				for (int i = 0; i < the_item.items.size(); i++) {
					the_item.items.get(i).ishaveAdd = false;
				}
				listadapter.setItems(the_item.items);
			}

		}

		@Override
		public void OnFailed(int status, String error, NetSceneBase netScene) {
			if (netScene instanceof GetRecommendUserScene) {
				getScene = null;
				HideProgress();
			}

			if (netScene instanceof AttentionAllUserScene) {
				HideProgress();
				addAllScene = null;
			}
			// The toast runs for a failure from any scene that uses this callback.
			Alert_Toast(error);

		}
	};

	OnClickListener onclick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.title_bar_image_left:
				finish();
				break;
			case R.id.tv_hyp:
				ShowRunning();
				// getScene is not checked here, so repeated taps start more loads, and whichever
				// finishes last replaces the_item.
				getScene = new GetRecommendUserScene();
				getScene.doScene(callBack);
				break;
			case R.id.title_bar_add:
				if (title_bar_add.getText().equals("已关注") || the_item == null) {
					return;
				} else {
					if (addAllScene != null) {
						return;
					}
					// Joins every uid with a trailing comma, for example uids 5 and 9 produce
					// "5,9,".
					StringBuffer ss_add = new StringBuffer();
					for (int i = 0; i < the_item.items.size(); i++) {
						ss_add.append(the_item.items.get(i).uid + ",");
					}
					String ss = new String(ss_add);
					ShowRunning();
					addAllScene = new AttentionAllUserScene();
					addAllScene.doScene(callBack, AccountManager.getInstance()
							.getUserid(), ss);
				}
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Renders rows from a list it shares with the_item, so changing flags through the adapter also
	 * changes the loaded result.
	 */
	private class AttentionAdapter extends BaseAdapter {

		ArrayList<GetRecommendUserItem> items;
		Activity context = null;
		ViewHolder vHolder = null;

		public AttentionAdapter(Activity context) {
			this.context = context;
		}

		public void setItems(ArrayList<GetRecommendUserItem> items) {
			// Stores the reference rather than copying the list, then redraws.
			this.items = items;
			notifyDataSetChanged();
		}

		@SuppressWarnings("unused")
		public void addItems(ArrayList<GetRecommendUserItem> items2) {
			// Null or empty input is ignored; items must already be set, or add fails.
			if (items2 == null || items2.size() <= 0)
				return;
			for (int i = 0; i < items2.size(); i++) {
				GetRecommendUserItem item = items2.get(i);
				items.add(item);
			}
			notifyDataSetChanged();
		}

		public void ClearItems() {
			// items must be non-null here, so this is only usable after setItems.
			items.clear();
			notifyDataSetChanged();
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			// Inflates a row and caches its child views in a ViewHolder tag only when there is no
			// recycled view; recycled rows reuse the cached views.
			if (convertView == null) {
				vHolder = new ViewHolder();
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(
						R.layout.getrecommenduser_listitem, null);
				vHolder.getuser_item_userhead = (RoundImageView) convertView
						.findViewById(R.id.getuser_item_userhead);
				vHolder.getuser_item_user_delete = (Button) convertView
						.findViewById(R.id.getuser_item_user_delete);
				vHolder.getuser_item_uesr_name = (TextView) convertView
						.findViewById(R.id.getuser_item_uesr_name);
				vHolder.getuser_item_attentioned = (TextView) convertView
						.findViewById(R.id.getuser_item_attentioned);
				vHolder.getuser_item_be_attentioned = (TextView) convertView
						.findViewById(R.id.getuser_item_be_attentioned);
				convertView.setTag(vHolder);
			} else {
				vHolder = (ViewHolder) convertView.getTag();
			}
			// ishaveAdd: the user is not followed yet and can be added
			if (items.get(position).ishaveAdd) {
				vHolder.getuser_item_user_delete.setText("+加关注");
				vHolder.getuser_item_user_delete
						.setBackgroundResource(R.drawable.selector_verify_msg_btn);
			} else {
				vHolder.getuser_item_user_delete.setText("取消关注");
				vHolder.getuser_item_user_delete
						.setBackgroundResource(R.drawable.selector_verify_msg_btn2);
			}
			// Concatenating with "" turns any value into text, and a null field shows as "null".
			vHolder.getuser_item_uesr_name.setText("" + items.get(position).username);
			vHolder.getuser_item_attentioned.setText("" + items.get(position).attention);
			vHolder.getuser_item_be_attentioned.setText("" + items.get(position).to_attention);

			ImageLoader.getInstance().displayImage(items.get(position).useravatar,
					vHolder.getuser_item_userhead,
					ImageManager.getInstance().GetNoDiskcacheImageOptions());
			// A new listener is attached on every bind because recycled rows are rebound to other
			// positions, so it captures the current position and button.
			vHolder.getuser_item_user_delete
					.setOnClickListener(new AddClick(position,
							vHolder.getuser_item_user_delete));
			return convertView;
		}

		private class ViewHolder {
			RoundImageView getuser_item_userhead;
			Button getuser_item_user_delete;
			TextView getuser_item_uesr_name;
			TextView getuser_item_attentioned;
			TextView getuser_item_be_attentioned;
		}

		@Override
		public int getCount() {
			// Returns 0 while items is null, so the list shows only the header before the first
			// load.
			return (items != null && items.size() >= 1) ? items.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// Returns null and 0 because rows are bound directly from items by position.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		private class AddClick implements OnClickListener {
			int index = 0;
			Button mbutton;

			public AddClick(int position, Button mbutton) {
				index = position;
				this.mbutton = mbutton;
			}

			@Override
			public void onClick(View v) {
				System.out.println("index=" + index);
				// ishaveAdd chooses follow or unfollow; each kind has its own guard, so a follow
				// and an unfollow may run at the same time, but two of the same kind may not.
				if (items.get(index).ishaveAdd) {
					if (addScene != null)
						return;
					ShowRunning();
					addScene = new AttentionUserScene();
					addScene.doScene(adaptercallBack, AccountManager
							.getInstance().getUserid(), items.get(index).uid);
				} else {
					if (deleteScene != null)
						return;
					ShowRunning();
					deleteScene = new DeleteUserAttentionScene();
					deleteScene.doScene(adaptercallBack, AccountManager
							.getInstance().getUserid(), items.get(index).uid);
				}
			}

			/**
			 * One callback per listener, so it knows its index and button; it updates the item
			 * flag and the button in place without notifyDataSetChanged.
			 */
			OnSceneCallBack adaptercallBack = new OnSceneCallBack() {
				@Override
				public void OnSuccess(Object data, NetSceneBase netScene) {
					HideProgress();
					if (netScene instanceof AttentionUserScene) {
						addScene = null;
						listadapter.items.get(index).ishaveAdd = false;
						mbutton.setText("取消关注");
						mbutton.setBackgroundResource(R.drawable.selector_verify_msg_btn2);
					} else if (netScene instanceof DeleteUserAttentionScene) {
						deleteScene = null;
						listadapter.items.get(index).ishaveAdd = true;
						mbutton.setText("+加关注");
						mbutton.setBackgroundResource(R.drawable.selector_verify_msg_btn);
					}

				}

				@Override
				public void OnFailed(int status, String error,
						NetSceneBase netScene) {
					// Clears the matching guard on failure so the user can tap the button again.
					HideProgress();
					if (netScene instanceof AttentionUserScene) {
						addScene = null;
					} else if (netScene instanceof DeleteUserAttentionScene) {
						deleteScene = null;
					}
					Alert_Toast(error);
				}
			};
		}

	}
}
