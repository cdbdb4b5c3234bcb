/*
 * Feeds PlantRemarkModel remarks into plant_remark_item rows that show a fixed default icon, a
 * name, the content, and a time formatted by Util.convertTime. The constructor substitutes an
 * empty list for null, so getCount and getView can work on an adapter built without data. addItems
 * appends a batch in order at the end, while addTopItem puts one remark first; both refresh the
 * view. getItem returns null and getItemId returns 0 whatever the position.
 */
package com.galnovik.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovik.designer.BaseActivity;
import com.galnovik.designer.R;
import com.galnovik.model.PlantRemarkModel;
import com.galnovik.tools.Util;

import java.util.ArrayList;

public class PlantRemarkAdapter extends BaseAdapter {
	PlantRemarkModel item;
	ArrayList<PlantRemarkModel> model;

	@Override
	public int getCount() {

		return model.size();
	}

	BaseActivity context;

	public PlantRemarkAdapter(BaseActivity context,
			ArrayList<PlantRemarkModel> model) {
		this.context = context;
		// Replacing null with an empty list lets getCount return 0 instead of throwing.
		if (model == null) {
			this.model = new ArrayList<PlantRemarkModel>();
		} else {
			this.model = model;
		}
	}

	public void addItems(ArrayList<PlantRemarkModel> items) {
		if (items == null || model == null) {
			return;
		}
		// Items are appended in their given order: [A] plus [B, C] gives [A, B, C].
		for (int i = 0; i < items.size(); i++) {
			model.add(items.get(i));
		}
		notifyDataSetChanged();
	}

	public ArrayList<PlantRemarkModel> getItems() {
		return model;
	}

	public void addTopItem(PlantRemarkModel remark) {
		model.add(0, remark);
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = context.getLayoutInflater().inflate(
					R.layout.plant_remark_item, null);
			holder.image = (ImageView) convertView
					.findViewById(R.id.plant_remark_item_image);
			holder.name = (TextView) convertView
					.findViewById(R.id.plant_remark_item_name);
			holder.content = (TextView) convertView
					.findViewById(R.id.plant_remark_item_content);
			holder.time = (TextView) convertView
					.findViewById(R.id.plant_remark_item_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The item is read after the holder is resolved, so new and recycled rows are filled the
		// same way.
		item = model.get(position);
		// Every row gets the same default icon as its background; no per-user image is loaded.
		holder.image.setBackgroundResource(R.drawable.default_icon);
		// holder.id takes the bound item's userid and is overwritten on each rebind.
		holder.id = item.userid;
		holder.name.setText(item.name);
		holder.content.setText(item.content);
		holder.time.setText(Util.convertTime(item.time));
		return convertView;
	}

	class ViewHolder {
		ImageView image;
		TextView name, content, time;
		int id;
	}
}
