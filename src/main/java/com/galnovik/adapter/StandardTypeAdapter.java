/*
 * Backs a grid of article-type cells from an in-memory list. AddItem, AddItems and ClearItems each
 * change the list and then call notifyDataSetChanged, so the grid asks again for getCount and
 * getView. getView reuses recycled cells through a ViewHolder kept in the view's tag, then fills
 * in the title and the picture.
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
import com.galnovik.model.GetArticleTypeItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class StandardTypeAdapter extends BaseAdapter {
	BaseActivity context = null;
	public ArrayList<GetArticleTypeItem> items;
	public GetArticleTypeItem item;

	public StandardTypeAdapter(BaseActivity context) {
		this.context = context;
		items = new ArrayList<GetArticleTypeItem>();
	}

	/**
	 * Inserts at index 0, so the newest single item shows first; a null argument changes nothing
	 * and sends no notification.
	 */
	public void AddItem(GetArticleTypeItem nItem) {
		if (nItem != null) {
			items.add(0, nItem);
			notifyDataSetChanged();
		}
	}

	/**
	 * Appends in the given order and notifies once per batch; null or empty input is ignored
	 * without notifying.
	 */
	public void AddItems(ArrayList<GetArticleTypeItem> nItems) {
		if (nItems != null && nItems.size() > 0) {
			for (int i = 0; i < nItems.size(); i++) {
				GetArticleTypeItem item = nItems.get(i);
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
		// The shared item field is overwritten on every call, so it holds whichever row was bound
		// last.
		item = items.get(position);
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = context.getLayoutInflater().inflate(
					R.layout.standard_grid_item, null);
			
			holder.text = (TextView) convertView
					.findViewById(R.id.standard_type_item_text);
			holder.image = (ImageView) convertView
					.findViewById(R.id.standard_type_item_image);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only a non-empty pic starts a load; otherwise any pending load is cancelled and the cell shows the default icon.
		if (!item.pic.equals("")) {
			ImageLoader.getInstance().displayImage(
					item.pic,
					holder.image,
					ImageManager.getInstance().GetDefaultDisplayImageOptions());
		} else {
			// The cancel matters for a recycled ImageView: a load still running for its previous
			// row would otherwise replace the default icon when it finishes.
			ImageLoader.getInstance().cancelDisplayTask(holder.image);
			holder.image.setImageResource(R.drawable.default_icon);
		}

		holder.text.setText(item.title);
		holder.id = item.id;

		return convertView;
	}

	class ViewHolder {
		int id;
		TextView text;
		ImageView image;
	}

}
