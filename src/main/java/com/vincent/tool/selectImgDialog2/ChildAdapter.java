/*
 * Binds one folder's image paths to grid cells, each showing the picture and a checkbox. A tap on
 * a cell changes the shared selection list, and the checkbox is always redrawn from that list. A
 * new tick is refused with a toast once the pictures already held plus those ticked reach the
 * limit. The limit is parsed once, in the constructor, from the MaxCount text.
 */
package com.vincent.tool.selectImgDialog2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.galnovik.designer.R;
import com.galnovik.manager.img.ImageManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of one folder's pictures; tapping a cell ticks or unticks it. al_path holds the ticked
 * paths in the order ticked. The caller already has image_count pictures, so at most
 * MaxCount - image_count more can be ticked; an empty MaxCount means the publish limit of 8.
 */
public class ChildAdapter extends BaseAdapter {
	static final int DEFAULT_MAX = 8;

	private Context context;
	private List<String> list;
	protected LayoutInflater mInflater;
	private GridView mGridView;
	private int image_count;
	private int maxCount;
	/**
	 * The selection itself. Cells are rebound from it, so it, not the checkboxes, holds what is
	 * ticked.
	 */
	public ArrayList<String> al_path = new ArrayList<String>();

	public ChildAdapter(Context context, List<String> list, GridView mGridView,
			int image_count, String MaxCount) {
		this.context = context;
		this.list = list;
		this.mGridView = mGridView;
		this.image_count = image_count;
		maxCount = DEFAULT_MAX;
		if (MaxCount != null && MaxCount.length() > 0) {
			try {
				// Trimmed first, so " 12 " parses as 12. Any text that is not a number leaves
				// DEFAULT_MAX.
				maxCount = Integer.parseInt(MaxCount.trim());
			} catch (NumberFormatException e) {
				maxCount = DEFAULT_MAX;
			}
		}
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		final String path = list.get(position);
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.photo_select_child_item, null);
			viewHolder.mImageView = (ImageView) convertView.findViewById(R.id.child_image);
			viewHolder.mCheckBox = (CheckBox) convertView.findViewById(R.id.child_checkbox);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// A recycled cell still shows the previous path's tick, so the box is set from al_path on
		// every bind.
		viewHolder.mCheckBox.setChecked(al_path.contains(path));
		// A new listener is set on every bind so that it captures this position's path. The old
		// listener would toggle the path the recycled cell showed before.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (al_path.contains(path)) {
					al_path.remove(path);
					viewHolder.mCheckBox.setChecked(false);
				} else if (image_count + al_path.size() >= maxCount) {
					Toast.makeText(context, "最多只能选择" + maxCount + "张图片",
							Toast.LENGTH_SHORT).show();
				} else {
					al_path.add(path);
					viewHolder.mCheckBox.setChecked(true);
				}
			}
		});
		ImageLoader.getInstance().displayImage("file://" + path, viewHolder.mImageView,
				ImageManager.getInstance().GetDefaultDisplayImageOptions());
		return convertView;
	}

	public static class ViewHolder {
		public ImageView mImageView;
		public CheckBox mCheckBox;
	}
}
