/*
 * Backs a Gallery with one image view per URL. getView reuses a recycled ScalebleImageView when it
 * is offered one and otherwise makes a new one that fills the gallery. The shared ImageLoader then
 * loads the URL into it with the default options from ImageManager.
 */
package com.galnovik.toolkit.uikit.picgallery.zoom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.galnovik.manager.img.ImageManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * One full-size ScalebleImageView per picture URL for PicGallery. Each view carries its position
 * as an Integer tag, which PicGallery reads to move its CircleIndicator.
 */
public class GalleryAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<String> items;

	public GalleryAdapter(Context context, ArrayList<String> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the gallery shows nothing.
		return items == null ? 0 : items.size();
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
		ScalebleImageView view;
		// Only a ScalebleImageView is reused; any other recycled view is dropped and a new one is
		// made.
		if (convertView instanceof ScalebleImageView) {
			view = (ScalebleImageView) convertView;
		} else {
			view = new ScalebleImageView(context);
			view.setLayoutParams(new Gallery.LayoutParams(
					Gallery.LayoutParams.MATCH_PARENT,
					Gallery.LayoutParams.MATCH_PARENT));
		}
		// The tag is set on every call because a reused view still carries the position it showed
		// before.
		view.setTag(Integer.valueOf(position));
		ImageLoader.getInstance().displayImage(items.get(position), view,
				ImageManager.getInstance().GetDefaultDisplayImageOptions());
		return view;
	}
}
