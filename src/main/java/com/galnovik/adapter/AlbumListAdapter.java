/*
 * Turns a growing list of album items into rows built from one layout, reusing recycled rows
 * through a ViewHolder kept in the row's tag. Pages arrive through AddItems and ClearItems empties
 * the list before a reload; both call notifyDataSetChanged so the list view reads getCount and
 * getView again. Each bind loads the cover and sets a click listener that starts
 * DrawingAlbumDetail with the album's id.
 */
package com.galnovik.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovik.designer.DrawingAlbumDetail;
import com.galnovik.designer.R;
import com.galnovik.manager.img.ImageManager;
import com.galnovik.model.GetAlbumDetailItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Rows of the album list: cover, name, time, praise and download counts. The list has no item
 * listener of its own, so a tapped row opens its album here.
 */
public class AlbumListAdapter extends BaseAdapter {
	/**
	 * An Activity rather than a plain Context, because getView inflates with its layout inflater
	 * and the row click starts an activity from it.
	 */
	Activity context;
	/**
	 * Public and owned by the adapter; a change made to it directly only reaches the list after
	 * notifyDataSetChanged.
	 */
	public ArrayList<GetAlbumDetailItem> items;
	/**
	 * Shared by every row's listener and overwritten on each tap, so it only ever carries the
	 * latest launch.
	 */
	Intent intent;

	public AlbumListAdapter(Activity context) {
		this.context = context;
		items = new ArrayList<GetAlbumDetailItem>();
	}

	/**
	 * Appends in order; a null or empty list changes nothing.
	 */
	public void AddItems(ArrayList<GetAlbumDetailItem> nItems) {
		if (nItems != null && nItems.size() > 0) {
			for (int i = 0; i < nItems.size(); i++) {
				items.add(nItems.get(i));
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
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so the same id names a different album after ClearItems and a
		// reload.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no recycled row: inflate once and cache the five views
		// in the tag, so later binds skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = context.getLayoutInflater().inflate(R.layout.drawing_album_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.drawing_album_item_img);
			holder.title = (TextView) convertView.findViewById(R.id.drawing_album_item_title);
			holder.time = (TextView) convertView.findViewById(R.id.drawing_album_item_title_y);
			holder.praise = (TextView) convertView.findViewById(R.id.album_list_item_zan);
			holder.downnum = (TextView) convertView.findViewById(R.id.album_list_item_downnum);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final GetAlbumDetailItem item = items.get(position);
		// Called on every bind, recycled or not, so the row shows this item's cover rather than
		// the one it held before.
		ImageLoader.getInstance().displayImage(item.large, holder.image,
				ImageManager.getInstance().GetDefaultDisplayImageOptions());
		holder.title.setText(item.album_name);
		holder.time.setText(item.time);
		// The counts are joined to an empty string because setText with an int would be read as a
		// resource id.
		holder.praise.setText("" + item.praise);
		holder.downnum.setText("" + item.downnum);
		// The listener is replaced on each bind so a recycled row opens the album it now shows;
		// item is final so the anonymous class can capture it.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				intent = new Intent(context, DrawingAlbumDetail.class);
				intent.putExtra("album_id", item.album_id);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	class ViewHolder {
		ImageView image;
		TextView title, time, praise, downnum;
	}
}
