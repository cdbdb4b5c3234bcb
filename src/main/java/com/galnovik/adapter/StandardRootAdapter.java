/*
 * Lists root categories by title through the shared root item layout, keeping the caller's list by
 * reference. ClearInit empties that same list, so the caller's copy empties too before it is
 * refilled.
 */
package com.galnovik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnovik.designer.R;
import com.galnovik.model.StandardRootItem;

import java.util.ArrayList;

/**
 * Root categories of one standard type, one title per row, in the order given (the letter side
 * bar finds rows by their py). The caller indexes the same list, so it is used as given.
 */
public class StandardRootAdapter extends BaseAdapter {
	Context context;
	LayoutInflater lif;
	ArrayList<StandardRootItem> items;

	public StandardRootAdapter(Context context, ArrayList<StandardRootItem> items) {
		this.context = context;
		this.lif = LayoutInflater.from(context);
		// A null list becomes a private empty one, and ClearInit then empties only that.
		this.items = items != null ? items : new ArrayList<StandardRootItem>();
	}

	/**
	 * Empties the list before a reload.
	 */
	public void ClearInit() {
		items.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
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
			convertView = lif.inflate(R.layout.standard_root_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.design_son_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only the title is read from the item; the order of rows is the list's order.
		holder.title.setText(items.get(position).title);
		return convertView;
	}

	class ViewHolder {
		TextView title;
	}
}
