/*
 * Shows GetFavSpaceItem favourites in mysavezone_list_item rows with an avatar, a name, a
 * speciality line built from indus_name, and a delete button. The delete button opens a
 * CustomDialog. Confirming records the item's uid in requestId, drops the row locally, refreshes
 * the list and sends DeleteSavezoneScene for the current user; its callback toasts the outcome.
 * Avatars come from the ImageLoader singleton, which is not initialised here, so it needs a
 * configuration before getView runs. The backing list is the caller's own, so addItems, ClearItems
 * and removeItem mutate it in place.
 */
package com.galnovik.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovik.account.AccountManager;
import com.galnovik.designer.CustomDialog;
import com.galnovik.designer.R;
import com.galnovik.designer.logic.GetFavSpaceItem;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.ui.msg.logic.DeleteSavezoneScene;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class MySavezone_adapter extends BaseAdapter {

	Context context;
	public ArrayList<GetFavSpaceItem> data;
	LayoutInflater lif;
	Intent intent;
	GetFavSpaceItem item;

	public MySavezone_adapter(Context context, ArrayList<GetFavSpaceItem> data) {
		this.context = context;
		this.data = data;
		lif = LayoutInflater.from(context);
	}

	/**
	 * Each element goes to index 0 in turn, reversing the batch at the front: existing [A] plus
	 * new [B, C] gives [C, B, A]. A null batch or null backing list is ignored.
	 */
	public void addItems(ArrayList<GetFavSpaceItem> newItem) {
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

	public ArrayList<GetFavSpaceItem> getItems() {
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
		// The position serves as the id, so ids change as items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		item = data.get(position);

		// A new row is inflated and its child views are cached in the tag once; reused rows read
		// the holder back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = lif.inflate(R.layout.mysavezone_list_item, null);
			holder.my_collect_zone_image = (ImageView) convertView
					.findViewById(R.id.my_collect_zone_image);
			holder.linear = (LinearLayout) convertView
					.findViewById(R.id.my_collect_zone_clicklinear);
			holder.name = (TextView) convertView
					.findViewById(R.id.my_collect_zonename);
			holder.indus = (TextView) convertView
					.findViewById(R.id.my_collect_zone_indus);
			holder.my_savezone_delete = (TextView) convertView
					.findViewById(R.id.my_savezone_delete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The listener is replaced on every bind, so a recycled row's delete button targets the
		// position that row now shows.
		holder.my_savezone_delete.setOnClickListener(new deleteListener(position));
		holder.name.setText(item.truename);
		// An empty indus_name gets a fixed placeholder after the label prefix. A null indus_name
		// throws NullPointerException at equals.
		if (item.indus_name.equals("")) {
			holder.indus.setText("擅长空间：暂无");
		} else {
			holder.indus.setText("擅长空间：" + item.indus_name);
		}

		// No DisplayImageOptions are passed, so the loader's default options apply.
		ImageLoader.getInstance().displayImage(item.userimage,
				holder.my_collect_zone_image);
		return convertView;
	}

	@SuppressWarnings("unused")
	private void isNULL(String str) {

	}

	DeleteSavezoneScene sysDelScene;
	String requestId = "";

	private void doDeleteLoad() {
		sysDelScene = new DeleteSavezoneScene();
		sysDelScene.doScene(deleteCallBack,
				AccountManager.getInstance().getUserid(), requestId);
	}

	OnSceneCallBack deleteCallBack = new OnSceneCallBack() {

		@Override
		public void OnSuccess(Object resultdata, NetSceneBase scene) {
			Toast.makeText(context, "删除成功！", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void OnFailed(int err, String errStr, NetSceneBase scene) {
			Toast.makeText(context, "失败原因" + errStr, Toast.LENGTH_SHORT).show();
		}
	};

	class ViewHolder {
		ImageView my_collect_zone_image;
		TextView name, indus, my_savezone_delete;
		LinearLayout linear;
	}

	class linearListener implements OnClickListener {
		@SuppressWarnings("unused")
		private int index;

		public linearListener(int position) {
			index = position;
		}

		@Override
		public void onClick(View v) {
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
					.setMessage("确定要删除此项吗?")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Only a null list is caught by this check.
									if (data == null) {
										Toast.makeText(context, "没有可删除的消息！",
												Toast.LENGTH_SHORT).show();
										return;
									}
									// The uid is read before removal, since afterwards index would
									// name the next row. For rows [A, B] and index 0, A's uid is
									// sent and the list becomes [B].
									requestId = data.get(index).uid + "";
									data.remove(index);
									notifyDataSetChanged();
									doDeleteLoad();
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
