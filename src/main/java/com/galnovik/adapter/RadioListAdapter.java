/*
 * Shows a list of strings in one plain row layout and marks one position with its own text and
 * background colours. The names are copied in, type is only stored for getType, and index changes
 * only through updateIndex. AddItems swaps names and type but leaves index, so an earlier choice
 * still marks whatever row now sits at that position.
 */
package com.galnovik.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnovik.designer.R;

import java.util.ArrayList;

/**
 * Single-choice list of names for the filter popups. The type given with the names is read back
 * with getType(), so one popup list can tell which picker it is showing. The row at the index set
 * by updateIndex is drawn as chosen; -1 marks none.
 */
public class RadioListAdapter extends BaseAdapter {
	Context context;
	LayoutInflater lif;
	/**
	 * A copy of the names given, so ClearItems never empties the caller's list.
	 */
	ArrayList<String> items;
	/**
	 * Stays -1 until the three-argument constructor or AddItems gives a type.
	 */
	int type = -1;
	/**
	 * Compared with each position in getView; -1, or any value at or past getCount, marks no row.
	 */
	int index = -1;

	public RadioListAdapter(Context context) {
		this.context = context;
		this.lif = LayoutInflater.from(context);
		items = new ArrayList<String>();
	}

	public RadioListAdapter(Context context, ArrayList<String> names, int type) {
		this(context);
		if (names != null) {
			items.addAll(names);
		}
		this.type = type;
	}

	/**
	 * Replaces the names and the type; the chosen index is kept until updateIndex is called.
	 */
	public void AddItems(ArrayList<String> names, int type) {
		items.clear();
		if (names != null) {
			items.addAll(names);
		}
		this.type = type;
		notifyDataSetChanged();
	}

	/**
	 * Passing -1 clears the mark; every call redraws the whole list to move it.
	 */
	public void updateIndex(int index) {
		this.index = index;
		notifyDataSetChanged();
	}

	public int getType() {
		return type;
	}

	public void ClearItems() {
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
			convertView = lif.inflate(R.layout.plant_list_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.plant_list_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.name.setText(items.get(position));
		// Set on every bind, because a recycled row may have been the chosen one.
		if (position == index) {
			holder.name.setTextColor(Color.rgb(0x3a, 0x9d, 0x23));
			convertView.setBackgroundColor(Color.rgb(0xee, 0xf7, 0xea));
		} else {
			holder.name.setTextColor(Color.rgb(0x33, 0x33, 0x33));
			convertView.setBackgroundColor(Color.WHITE);
		}
		return convertView;
	}

	class ViewHolder {
		TextView name;
	}
}
