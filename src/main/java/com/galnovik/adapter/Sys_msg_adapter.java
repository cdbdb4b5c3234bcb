/*
 * Keeps the system message pages in one public list and binds each to a three-field row through a
 * ViewHolder kept in the tag. addItems appends a page and redraws; there is no method here that
 * removes items.
 */
package com.galnovik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnovik.designer.R;
import com.galnovik.model.MsgModel;

import java.util.ArrayList;

/**
 * Backs the system message list: title (or sender), message and time per row. Pages are
 * appended.
 */
public class Sys_msg_adapter extends BaseAdapter {
	/**
	 *上下文
	 */
	Context context;
	/**
	 *布局服务 
	 */
	LayoutInflater lif;
	/**
	 * 数据集合
	 */
	public ArrayList<MsgModel> data;

	public Sys_msg_adapter(Context context) {
		this.context = context;
		// The list starts empty and is the same one the caller reads through the public data
		// field.
		this.data = new ArrayList<MsgModel>();
		this.lif = LayoutInflater.from(context);
	}

	/** 
	 * 功能:添加一组数据到集合中 
	 */
	public void addItems(ArrayList<MsgModel> news) {
		// Only null is skipped: an empty page still triggers a redraw.
		if (news != null) {
			for (int i = 0; i < news.size(); i++) {
				data.add(news.get(i));
			}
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = lif.inflate(R.layout.sys_msg_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.msg_sys_item_name);
			holder.content = (TextView) convertView.findViewById(R.id.msg_sys_item_content);
			holder.time = (TextView) convertView.findViewById(R.id.msg_sys_item_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MsgModel item = data.get(position);
		// A message without a title shows its sender instead.
		if (item.title != null && item.title.length() > 0) {
			holder.name.setText(item.title);
		} else {
			holder.name.setText(item.username);
		}
		holder.content.setText(item.msg);
		holder.time.setText(item.time);
		return convertView;
	}

	class ViewHolder {
		TextView name, content, time;
	}
}
