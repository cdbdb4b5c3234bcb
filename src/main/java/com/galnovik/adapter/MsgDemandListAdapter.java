/*
 * Binds a list of MsgModel demand messages into my_demand_list_item rows that show title, type and
 * time. Tapping a row's title area opens DemandDetailActivity with the item's id under the extra
 * "ID". The adapter holds the caller's list itself, so the add, clear and remove helpers change
 * that list in place and then refresh the view. The delete-confirm listener records the chosen
 * item's id in requestId, removes the row, refreshes, and then sends DeleteDemandMessageScene for
 * the current user; deleteCallBack reports the result with a toast.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovik.account.AccountManager;
import com.galnovik.designer.CustomDialog;
import com.galnovik.designer.DemandDetailActivity;
import com.galnovik.designer.R;
import com.galnovik.model.MsgModel;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.ui.msg.logic.DeleteDemandMessageScene;

import java.util.ArrayList;

/**
 * Suppresses the lint warning about getView inflating rows with a null parent.
 */
@SuppressLint("InflateParams")
public class MsgDemandListAdapter extends BaseAdapter {

	Context context;
	/**
	 * This is the list object the constructor received, not a copy. Every mutator below changes it
	 * in place, and getItems hands the same object back.
	 */
	public ArrayList<MsgModel> data;
	LayoutInflater lif;
	Intent intent;
	/**
	 * getView overwrites this with the row being bound on each call, so it only holds a meaningful
	 * value during that call.
	 */
	MsgModel item;

	public MsgDemandListAdapter(Context context, ArrayList<MsgModel> data) {
		this.context = context;
		this.data = data;
		lif = LayoutInflater.from(context);
	}

	/**
	 * Each new element is inserted at index 0 in turn, so the batch lands reversed at the front:
	 * existing [A, B] plus new [C, D] gives [D, C, A, B]. A null batch or a null backing list is
	 * ignored.
	 */
	public void addItems(ArrayList<MsgModel> newItem) {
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

	/**
	 * A position outside 0..size-1 makes ArrayList.remove throw IndexOutOfBoundsException.
	 */
	public void removeItem(int position) {
		data.remove(position);
		notifyDataSetChanged();
	}

	public ArrayList<MsgModel> getItems() {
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
		// The position doubles as the id, so ids shift whenever items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		item = data.get(position);
		int index = position;
		// A new row is inflated and its child views are cached in the tag. Recycled rows read the
		// cached holder instead of calling findViewById again.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = lif.inflate(R.layout.my_demand_list_item, null);
			holder.linear = (LinearLayout) convertView.findViewById(R.id.my_demand_list_title_linear);
			holder.type = (TextView) convertView.findViewById(R.id.my_demand_list_category);
			holder.time = (TextView) convertView.findViewById(R.id.my_demand_list_time);
			holder.title = (TextView) convertView.findViewById(R.id.my_demand_list_content);
			convertView.setTag(holder);
		} else {
			holder = (MsgDemandListAdapter.ViewHolder) convertView.getTag();
		}
		holder.title.setText(item.title);
		holder.type.setText(item.type);
		holder.time.setText(item.time);
		
		// A fresh listener is attached on every bind, so a recycled row always carries the
		// position it now displays.
		holder.linear.setOnClickListener(new linearListener(index));
		return convertView;
	}

	@SuppressWarnings("unused")
	private void isNULL(String str) {

	}

	DeleteDemandMessageScene sysDelScene;
	String requestId = "";
	/**
	 * This sends whatever requestId was last set, so requestId must be assigned before the call.
	 */
	private void doDeleteLoad() {
		sysDelScene = new DeleteDemandMessageScene();
		sysDelScene.doScene(deleteCallBack,
				AccountManager.getInstance().getUserid(), requestId);
	}

	OnSceneCallBack deleteCallBack = new OnSceneCallBack() {

		@Override
		public void OnSuccess(Object resultdata, NetSceneBase scene) {
			Toast.makeText(context, "消息修改成功！", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void OnFailed(int err, String errStr, NetSceneBase scene) {
			Toast.makeText(context, "失败原因" + errStr, Toast.LENGTH_SHORT).show();
		}
	};

	class ViewHolder {
		int id;
		TextView title, type, time;
		LinearLayout linear;
	}

	class linearListener implements OnClickListener {
		private int index;

		public linearListener(int position) {
			index = position;
		}

		@Override
		public void onClick(View v) {
			intent = new Intent(context, DemandDetailActivity.class);
			// The item is looked up when the click happens, not when the row is bound, so the
			// opened entry follows the list's contents at that moment.
			intent.putExtra("ID", Integer.valueOf(data.get(index).id));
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
					.setMessage("确定要修改该消息吗?")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Only a null list is caught here.
									if (data == null) {
										Toast.makeText(context, "没有可修改的消息！",
												Toast.LENGTH_SHORT).show();
										return;
									}
									// The id is taken before the removal, because afterwards index
									// would point at the following row. Removing and refreshing
									// first makes the row disappear before the server replies.
									requestId = data.get(index).id+"";
									data.remove(index);
									notifyDataSetChanged();
									doDeleteLoad();
									Toast.makeText(context, "消息修改成功！",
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
