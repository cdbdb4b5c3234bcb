/*
 * Backs a grid of stuff-category cells, each showing a title, an intro line and a picture. The
 * list comes either from the caller or from a fresh empty one, and AddItem, AddItems and
 * ClearItems change it and then notify the grid. getView inflates stuff_grid_item only when no
 * recycled view is given, keeps its three views in a ViewHolder tag, then binds the row's text and
 * loads its picture through the shared ImageLoader.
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
import com.galnovik.ui.my.logic.GetStuffCategoryRootItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class StuffGridAdapter extends BaseAdapter {
	BaseActivity context = null;
	public ArrayList<GetStuffCategoryRootItem> items;
	public GetStuffCategoryRootItem item;

	/**
	 * The caller's list becomes the backing store itself, so later AddItem, AddItems or ClearItems
	 * calls change that same list object.
	 */
	public StuffGridAdapter(BaseActivity context,
			ArrayList<GetStuffCategoryRootItem> items) {
		this.context = context;
		this.items = items;
	}

	public StuffGridAdapter(BaseActivity context) {
		this.context = context;
		items = new ArrayList<GetStuffCategoryRootItem>();
	}

	/**
	 * Inserts at the front so the newest item shows first; null is ignored and triggers no
	 * refresh.
	 */
	public void AddItem(GetStuffCategoryRootItem nItem) {
		if (nItem != null) {
			items.add(0, nItem);
			this.notifyDataSetChanged();

		}
	}

	/**
	 * Appends the batch in order with one notification; null or empty input does nothing.
	 */
	public void AddItems(ArrayList<GetStuffCategoryRootItem> nItems) {
		if (nItems != null && nItems.size() > 0) {
			for (int i = 0; i < nItems.size(); i++) {
				GetStuffCategoryRootItem item = nItems.get(i);
				items.add(item);
			}
			this.notifyDataSetChanged();

		}
	}

	public void ClearItems() {
		items.clear();
		this.notifyDataSetChanged();
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Overwritten on each bind, so the item field always reflects the last row drawn.
		item = items.get(position);
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = context.getLayoutInflater().inflate(
					R.layout.stuff_grid_item, null);
			holder.text = (TextView) convertView
					.findViewById(R.id.stuff_item_text);
			holder.image = (ImageView) convertView
					.findViewById(R.id.stuff_item_image);
			holder.intro = (TextView) convertView
					.findViewById(R.id.stuff_type_item_intro);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only a non-empty pic starts a load; otherwise any pending load is cancelled and the cell's ImageView is cleared.
		if (!item.pic.equals("")) {

			ImageLoader.getInstance().displayImage(
					item.pic,
					holder.image,
					ImageManager.getInstance().GetDefaultDisplayImageOptions());
		} else {
			ImageLoader.getInstance().cancelDisplayTask(holder.image);
			// Clearing the drawable stops a recycled cell from still showing the previous row's
			// picture.
			holder.image.setImageDrawable(null);
		}
		holder.text.setText(item.title);
		holder.intro.setText(item.intro);
		holder.id = item.id;

		return convertView;
	}

	class ViewHolder {
		int id;
		TextView text;
		ImageView image;
		TextView intro;
	}

}
