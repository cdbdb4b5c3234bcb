/*
 * Binds a list of picture folders to grid cells. Each cell shows the folder's cover picture, its
 * name and its picture count, all read from an ImageBean. Cells are recycled through a ViewHolder
 * kept in the view tag. Only getCount guards against a null list, so the other methods are reached
 * only when it reports rows.
 */
package com.vincent.tool.selectImgDialog2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovik.designer.R;
import com.galnovik.manager.img.ImageManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Grid of picture folders: cover picture, folder name and picture count. A null list shows no
 * folder.
 */
public class GroupAdapter extends BaseAdapter {
	private List<ImageBean> list;
	protected LayoutInflater mInflater;
	private GridView mGridView;

	public GroupAdapter(Context context, List<ImageBean> list, GridView mGridView) {
		this.list = list;
		this.mGridView = mGridView;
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
		ViewHolder viewHolder;
		// A new cell inflates the layout once and stores its child views in the tag, so a recycled
		// cell skips the lookups.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.photo_select_group_item, null);
			viewHolder.mImageView = (ImageView) convertView.findViewById(R.id.group_image);
			viewHolder.mTextViewTitle = (TextView) convertView.findViewById(R.id.group_title);
			viewHolder.mTextViewCounts = (TextView) convertView.findViewById(R.id.group_count);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ImageBean mImageBean = list.get(position);
		viewHolder.mTextViewTitle.setText(mImageBean.getFolderName());
		// Converted to a string because an int passed to setText is read as a string resource id.
		viewHolder.mTextViewCounts.setText(Integer.toString(mImageBean.getImageCounts()));
		ImageLoader.getInstance().displayImage("file://" + mImageBean.getTopImagePath(),
				viewHolder.mImageView, ImageManager.getInstance().GetDefaultDisplayImageOptions());
		return convertView;
	}

	public static class ViewHolder {
		public ImageView mImageView;
		public TextView mTextViewTitle;
		public TextView mTextViewCounts;
	}
}
