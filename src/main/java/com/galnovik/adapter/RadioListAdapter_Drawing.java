/*
 * Shows one of two name fields of WaterFallItem objects, chosen by the type fixed at construction,
 * in the same plain row layout as RadioListAdapter. There are no setters for the list or the type,
 * so a different list or type needs a new adapter.
 */
package com.galnovik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnovik.designer.R;
import com.galnovik.model.WaterFallItem;

import java.util.ArrayList;

/**
 * Filter list of the drawing waterfall. Type 1 lists areas and shows area_name; type 2 lists
 * styles and shows category_name. The caller indexes its own list with the tapped position, so
 * the list is kept as given.
 */
public class RadioListAdapter_Drawing extends BaseAdapter {
	Context context;
	LayoutInflater lif;
	ArrayList<WaterFallItem> items;
	int type;

	public RadioListAdapter_Drawing(Context context, ArrayList<WaterFallItem> items, int type) {
		this.context = context;
		this.lif = LayoutInflater.from(context);
		// A null list becomes an empty one, so getCount returns 0 instead of failing.
		this.items = items != null ? items : new ArrayList<WaterFallItem>();
		this.type = type;
	}

	public int getType() {
		return type;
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
		WaterFallItem item = items.get(position);
		// Any type other than 1, not only 2, shows category_name.
		if (type == 1) {
			holder.name.setText(item.area_name);
		} else {
			holder.name.setText(item.category_name);
		}
		return convertView;
	}

	class ViewHolder {
		TextView name;
	}
}
