/*
 * Feeds a grid of plant types, where each cell shows a name, an intro text and a picture loaded by
 * Universal Image Loader. The public items list changes only through AddItem, AddItems and
 * ClearItems, which place items at the front, append them at the end, or empty the list, and each
 * then calls notifyDataSetChanged. getView binds the entry at the given position into a cell whose
 * child views are cached in a ViewHolder tag, so findViewById runs once per inflated cell.
 */
package com.galnovik.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovik.designer.BaseActivity;
import com.galnovik.designer.R;
import com.galnovik.manager.img.ImageManager;
import com.galnovik.model.GetPlantTypeItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PlantTypeAdapter extends BaseAdapter {
	BaseActivity context;
	/**
	 * Set to the entry getView is binding; after a pass it holds the last bound entry.
	 */
	public GetPlantTypeItem item;

	public ArrayList<GetPlantTypeItem> items;

	public PlantTypeAdapter(BaseActivity context) {
		this.context = context;
		items = new ArrayList<GetPlantTypeItem>();
	}

	/**
	 * A new type goes to index 0 and shows first; null is ignored without a redraw.
	 */
	public void AddItem(GetPlantTypeItem newItem) {
		if (newItem != null) {
			items.add(0, newItem);
			notifyDataSetChanged();
		}
	}

	/**
	 * Keeps the order of newItems and adds it after current entries; null or empty input changes
	 * nothing.
	 */
	public void AddItems(ArrayList<GetPlantTypeItem> newItems) {
		if (newItems != null && newItems.size() > 0) {
			for (int i = 0; i < newItems.size(); i++) {
				GetPlantTypeItem item = newItems.get(i);
				items.add(item);
			}
			notifyDataSetChanged();
		}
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
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// Read before the convertView check, so both the inflate path and the reuse path bind this
		// entry.
		item = items.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = context.getLayoutInflater().inflate(
					R.layout.plant_grid_item, null);

			holder.text = (TextView) convertView
					.findViewById(R.id.plant_type_item_text);
			holder.indus_intro = (TextView) convertView
					.findViewById(R.id.plant_type_item_intro);
			holder.image = (ImageView) convertView
					.findViewById(R.id.plant_type_item_image);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 判断item关联的对象model中图片地址，如果存在进行显示
		if (item.pic.equals("") == false) {
			ImageLoader.getInstance().displayImage(
					item.pic,
					holder.image,
					ImageManager.getInstance().GetDefaultDisplayImageOptions());
		} else {
			// A reused cell may still be loading or showing the previous entry's picture, so the
			// pending task is cancelled and the drawable cleared when pic is empty.
			ImageLoader.getInstance().cancelDisplayTask(holder.image);
			holder.image.setImageDrawable(null);
		}
		holder.text.setText(item.indus_name);
		holder.indus_intro.setText(item.indus_intro);
		// Stores the type id on the holder, so it follows the cell and is overwritten at each
		// binding.
		holder.id = item.indus_id;

		return convertView;
	}

	class ViewHolder {
		TextView text;
		ImageView image;
		int id;
		TextView indus_intro;
	}

}
