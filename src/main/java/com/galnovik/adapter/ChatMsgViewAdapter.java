/*
 * Backs a chat screen with two row layouts, chosen per message by comparing its Uid with the
 * logged-in user's id from AccountManager. getViewTypeCount and getItemViewType let the list view
 * recycle a row only for a message of the same side, so getView picks a layout only when it
 * inflates. The constructor copies the first items, AddItemsTo prepends and AddtoItem appends,
 * each followed by a redraw.
 */
package com.galnovik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovik.account.AccountManager;
import com.galnovik.designer.R;
import com.galnovik.manager.img.ImageManager;
import com.galnovik.ui.msg.logic.GetAllMessageInUserItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Messages of one private conversation, oldest first. The current user's messages use the right
 * row and the partner's the left row. An older page goes in front; a sent message goes last.
 */
public class ChatMsgViewAdapter extends BaseAdapter {
	/**
	 * View type values must lie in 0 to getViewTypeCount() - 1, which here means 0 and 1.
	 */
	static final int TYPE_LEFT = 0;
	static final int TYPE_RIGHT = 1;

	Context context;
	LayoutInflater lif;
	/**
	 * The adapter's own copy, so prepends and appends never alter the list passed to the
	 * constructor.
	 */
	ArrayList<GetAllMessageInUserItem> data;

	public ChatMsgViewAdapter(Context context, ArrayList<GetAllMessageInUserItem> items) {
		this.context = context;
		this.lif = LayoutInflater.from(context);
		data = new ArrayList<GetAllMessageInUserItem>();
		if (items != null) {
			data.addAll(items);
		}
	}

	/**
	 * Puts an older page in front of the messages shown, keeping its order.
	 */
	public void AddItemsTo(ArrayList<GetAllMessageInUserItem> items) {
		if (items != null && items.size() > 0) {
			// Inserting at index 0 keeps the page's order: shown [c, d] plus page [a, b] becomes
			// [a, b, c, d].
			data.addAll(0, items);
			notifyDataSetChanged();
		}
	}

	/**
	 * Appends one message, the newest.
	 */
	public void AddtoItem(GetAllMessageInUserItem item) {
		if (item != null) {
			data.add(item);
			notifyDataSetChanged();
		}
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
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// A null Uid, or any Uid not equal to the current user id, gives the left side; a null
		// current id sends every message left, since equals(null) is false.
		String me = AccountManager.getInstance().getUserid();
		String uid = data.get(position).Uid;
		return (uid != null && uid.equals(me)) ? TYPE_RIGHT : TYPE_LEFT;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// The layout is chosen only here; a recycled convertView already has the right side
			// because the list view only hands back a row of the same view type.
			if (getItemViewType(position) == TYPE_RIGHT) {
				convertView = lif.inflate(R.layout.chatting_item_msg_text_right, null);
			} else {
				convertView = lif.inflate(R.layout.chatting_item_msg_text_left, null);
			}
			// Both layouts share these view ids, so one ViewHolder serves either side.
			holder.userhead = (ImageView) convertView.findViewById(R.id.iv_userhead);
			holder.username = (TextView) convertView.findViewById(R.id.tv_username);
			holder.content = (TextView) convertView.findViewById(R.id.tv_chatcontent);
			holder.sendtime = (TextView) convertView.findViewById(R.id.tv_sendtime);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GetAllMessageInUserItem item = data.get(position);
		ImageLoader.getInstance().displayImage(item.userimage, holder.userhead,
				ImageManager.getInstance().GetDefaultDisplayImageOptions());
		holder.username.setText(item.username);
		holder.content.setText(item.content);
		holder.sendtime.setText(item.on_time);
		return convertView;
	}

	class ViewHolder {
		ImageView userhead;
		TextView username, content, sendtime;
	}
}
