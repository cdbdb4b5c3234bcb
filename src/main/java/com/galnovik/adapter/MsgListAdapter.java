/*
 * Binds MsgModel_02 conversation entries into msg_list_item rows showing avatar, name, content,
 * time and an unread-count badge. Tapping a row hides its badge and opens MyMsg_sixin_activity
 * with the message id, username and peer uid as string extras. getView configures and initialises
 * Universal Image Loader on each bind and then loads the avatar. The delete dialog stores the
 * selected msg_id in requestId and calls doDeleteLoad. That method picks the BBS or SYS delete
 * scene from the static MyMsgActivity.msgType and routes failures to the host activity's
 * ErrorAlert.
 */
package com.galnovik.adapter;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovik.account.AccountManager;
import com.galnovik.designer.BaseActivity;
import com.galnovik.designer.CustomDialog;
import com.galnovik.designer.MyMsgActivity;
import com.galnovik.designer.MyMsg_sixin_activity;
import com.galnovik.designer.R;
import com.galnovik.model.MsgModel_02;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.ui.msg.logic.DeleteBbsMessageScene;
import com.galnovik.ui.msg.logic.DeleteSysMessageScene;
import com.galnovik.ui.view.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class MsgListAdapter extends BaseAdapter {

	/**
	 * The field is typed as BaseActivity rather than Context because getView needs
	 * getLayoutInflater and the failure callback needs ErrorAlert.
	 */
	BaseActivity context;
	/**
	 * This is the caller's own list, so addItems, ClearItems and removeItem change it in place.
	 */
	public ArrayList<MsgModel_02> data;
	Intent intent;
	MsgModel_02 item;

	public MsgListAdapter(BaseActivity context, ArrayList<MsgModel_02> data) {
		this.context = context;
		this.data = data;
	}

	/**
	 * Items are inserted one by one at index 0, so a batch ends up reversed at the top: [A] plus
	 * [B, C] gives [C, B, A]. Null input or a null backing list is ignored.
	 */
	public void addItems(ArrayList<MsgModel_02> newItem) {
		if (newItem == null || data == null)
			return;
		for (int i = 0; i < newItem.size(); i++) {
			data.add(0, newItem.get(i));
		}
		notifyDataSetChanged();
	}

	public void ClearItems() {
		data.clear();
		notifyDataSetChanged();
	}

	public void removeItem(int position) {
		data.remove(position);
		notifyDataSetChanged();
	}

	public ArrayList<MsgModel_02> getItems() {
		return this.data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		item = data.get(position);

		int index = position;
		// The holder is built once per inflated row and stored in its tag; recycled rows reuse it
		// without further findViewById calls.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = context.getLayoutInflater().inflate(R.layout.msg_list_item,
					null);
			holder.linear = (LinearLayout) convertView
					.findViewById(R.id.msg_list_item_linear);
			holder.name = (TextView) convertView.findViewById(R.id.msg_list_item_name);
			holder.content = (TextView) convertView
					.findViewById(R.id.msg_list_item_content);
			holder.image = (RoundImageView) convertView
					.findViewById(R.id.msg_list_item_image);
			holder.num = (TextView) convertView.findViewById(R.id.msg_list_num);
			holder.time = (TextView) convertView.findViewById(R.id.msg_list_item_time);

			convertView.setTag(holder);
		} else {
			holder = (MsgListAdapter.ViewHolder) convertView.getTag();
		}

		 // Rows show default_icon while loading, for an empty URI and on failure. Images are
		 // cached in memory but not on disk, loading waits 1000 ms, and bitmaps are decoded with
		 // power-of-two subsampling as ARGB_8888.
		 DisplayImageOptions options = new DisplayImageOptions.Builder()
		 .showImageOnLoading(R.drawable.default_icon) 
		.showImageForEmptyUri(R.drawable.default_icon) // resource or drawable
		.showImageOnFail(R.drawable.default_icon) // resource or drawable
				.resetViewBeforeLoading(false)
				.delayBeforeLoading(1000).cacheInMemory(true)
				.cacheOnDisk(false)
				.considerExifParams(false)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.displayer(new SimpleBitmapDisplayer())
				.handler(new Handler())
				.build();

		// This runs on every bind. Universal Image Loader keeps its first configuration and
		// ignores later init calls unless the loader is destroyed first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).build();
		ImageLoader.getInstance().init(config);

		// userimage is the URI loaded into the round avatar view, using the options built above.
		ImageLoader.getInstance().displayImage(item.userimage, holder.image,
				options);

		isNULL(item.username);
		isNULL(item.content);
		holder.name.setText(item.username);
		holder.content.setText(item.content);
		holder.num.setText(item.private_num);
		// private_num is compared as a string. Exactly "0" hides the badge, any other value shows
		// it, and a null value throws NullPointerException here.
		if (item.private_num.equals("0")) {
			holder.num.setVisibility(View.GONE);
		} else {
			holder.num.setVisibility(View.VISIBLE);
		}
		holder.time.setText(item.on_time);
		// The listener receives the badge view so a click can hide it directly, without rebinding
		// the row.
		holder.linear.setOnClickListener(new linearListener(index,
				holder.num));
		return convertView;
	}

	private void isNULL(String str) {

	}

	DeleteBbsMessageScene bbsDelScene;
	DeleteSysMessageScene sysDelScene;
	String requestId = "";

	/**
	 * msgType must be "BBS" or "SYS". Any other value sends no request, so deleteCallBack is never
	 * called.
	 */
	private void doDeleteLoad() {
		if (MyMsgActivity.msgType.equals("BBS")) {
			bbsDelScene = new DeleteBbsMessageScene();
			bbsDelScene.doScene(deleteCallBack,
					AccountManager.getInstance().getUserid(), requestId);
		} else if (MyMsgActivity.msgType.equals("SYS")) {
			sysDelScene = new DeleteSysMessageScene();
			sysDelScene.doScene(deleteCallBack,
					AccountManager.getInstance().getUserid(), requestId);
		}
	}

	OnSceneCallBack deleteCallBack = new OnSceneCallBack() {

		@Override
		public void OnSuccess(Object resultdata, NetSceneBase scene) {
			Toast.makeText(context, "消息清除成功！", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void OnFailed(int err, String errStr, NetSceneBase scene) {
			// Failures go to the host activity's ErrorAlert instead of a toast.
			context.ErrorAlert(err, errStr);
		}
	};

	class ViewHolder {
		int id;
		TextView name, content, time, num;
		RoundImageView image;
		LinearLayout linear;
	}

	class linearListener implements OnClickListener {
		private int index;
		TextView num;

		public linearListener(int position, TextView num) {
			this.index = position;
			this.num = num;
		}

		@Override
		public void onClick(View v) {
			Log.e("开启一个activity" + data.size(), "开启开启" + index);
			intent = new Intent();
			intent.setClass(context, MyMsg_sixin_activity.class);
			// Concatenating with "" turns each value into a string, so a null field arrives as the
			// text "null" rather than a null extra.
			intent.putExtra("msg_id", data.get(index).msg_id + "");
			intent.putExtra("username", data.get(index).username + "");
			intent.putExtra("to_userid", data.get(index).uid + "");
			// Hiding the badge only changes the view. If the row is rebound with a count other
			// than "0", the badge shows again.
			num.setVisibility(View.GONE);
			context.startActivity(intent);
		}
	}

	class deleteListener implements OnClickListener {
		private int index;

		public deleteListener(int position) {
			index = position;
		}

		@Override
		public void onClick(View v) {
			CustomDialog.Builder customBuilder = new CustomDialog.Builder(
					context);
			customBuilder
					.setMessage("确定要删除该消息吗？")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// requestId has to be set here because doDeleteLoad reads it
									// rather than taking a parameter.
									requestId = data.get(index).msg_id + "";
									notifyDataSetChanged();
									doDeleteLoad();
									Toast.makeText(context, "消息删除成功！",
											Toast.LENGTH_SHORT).show();
								}
							})
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
								}
							});
			customBuilder.create().show();
		}
	}
}
