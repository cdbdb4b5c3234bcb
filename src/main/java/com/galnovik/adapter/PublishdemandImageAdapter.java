/*
 * Shows the images attached to a demand form as list items, together with an add-image entry
 * flagged by IsAddFlag. For each item getView uses the first available source: the add
 * placeholder, a bitmap cached on the ImageInfo, a compressed local file that is then cached, or
 * the small remote image through Universal Image Loader. The caller owns the list and the adapter
 * only references it. Clear and RemoveItem free cached bitmaps without calling
 * notifyDataSetChanged, so the caller calls it afterwards.
 */
package com.galnovik.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galnovik.designer.R;
import com.galnovik.manager.img.ImageManager;
import com.galnovik.network.ImageInfo;
import com.galnovik.network.MultiUploadHelper;
import com.galnovik.tools.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PublishdemandImageAdapter extends BaseAdapter{

	Activity context;

	/**
	 * The caller's list itself, so additions the caller makes appear on the next redraw and
	 * removals here reach the caller.
	 */
	public ArrayList<ImageInfo> items;

	public PublishdemandImageAdapter(Activity context,ArrayList<ImageInfo> existItems) {
		this.context = context;
		this.items = existItems;
	}

	/**
	 * Recycles each cached bitmap that is still live to free its pixels, then empties the list;
	 * tmpBitmap references stay set on the removed entries.
	 */
	public void Clear()
	{
		for(int i=0;i < items.size();i++)
		{
			ImageInfo tmpinfo = items.get(i);

			if(tmpinfo.tmpBitmap != null
					&& tmpinfo.tmpBitmap.isRecycled() == false)
			{
				tmpinfo.tmpBitmap.recycle();
			}
		}
		items.clear();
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
	/**
	 * Requires 0 <= position < size, since items.get throws IndexOutOfBoundsException outside it;
	 * tmpBitmap is set to null after recycle so a still-referenced ImageInfo never gives getView a
	 * recycled bitmap.
	 */
	public void RemoveItem(int position)
	{
		ImageInfo tmpinfo = items.get(position);
		if(tmpinfo.tmpBitmap != null
				&& tmpinfo.tmpBitmap.isRecycled() == false)
		{
			tmpinfo.tmpBitmap.recycle();
			tmpinfo.tmpBitmap = null;
		}
		items.remove(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null)
		{
			holder = new ViewHolder();
			convertView = context.getLayoutInflater().inflate(R.layout.publish_image_listitem, null);

			holder.plant_image  = (ImageView)convertView.findViewById(R.id.plant_image);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		ImageInfo tmpInfo = items.get(position);
		// The add flag takes precedence, whatever bitmap or path the entry carries.
		if(tmpInfo.IsAddFlag)
		{

			try
			{
				holder.plant_image.setImageResource(R.drawable.publish_image_add);
			}catch(Exception e)
			{
				// Failures are only printed, and a reused item keeps whatever image it had.
				e.printStackTrace();
			}
		}
		else if(tmpInfo.tmpBitmap != null)
		{
			// Uses the bitmap cached by a previous pass, so scrolling does not decode the file
			// again.
			Bitmap bmp = tmpInfo.tmpBitmap;
			holder.plant_image.setImageBitmap(bmp);
		}
		else if(Util.IsEmpty(tmpInfo.LocalUrl)==false)
		{
			// Compresses the local file once and keeps the result in tmpBitmap for later passes
			// and for recycling by Clear or RemoveItem.
			tmpInfo.tmpBitmap =  MultiUploadHelper.getCompressImage(tmpInfo.LocalUrl,  120);
			Bitmap bmp = tmpInfo.tmpBitmap;
			holder.plant_image.setImageBitmap(bmp);
		}
		else 
		{
			// The fallback for entries with no flag, bitmap or local path: the small remote path
			// is joined to a fixed base address.
			String url = getRemoteImage(tmpInfo.remoteUrl_small);

			ImageLoader.getInstance().displayImage(
					url, 
					holder.plant_image, 
					ImageManager.getInstance().GetDefaultPublishImageOptions());
		}

		return convertView;
	}

	private String getRemoteImage(String url)
	{
		// The relative path is appended directly to a base that already ends with a slash.
		return "http://www.plant-shop.example/"+ url;
	}

	private class ViewHolder
	{
		public ImageView plant_image;
	}
}
