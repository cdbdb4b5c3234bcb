/*
 * Shows a list of image addresses, one picture per row, with row views recycled through a
 * ViewHolder. A null address or the fixed base address shows a default icon instead of loading.
 */
package com.galnovik.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galnovik.designer.R;
import com.galnovik.manager.img.ImageManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class AlbumDetailImgListAdapter extends BaseAdapter {
 Context context;

 public ArrayList<String> items;
 public AlbumDetailImgListAdapter(Context context,ArrayList<String> items_) {
  this.context = context;
  this.items = new ArrayList<String>();
  // The adapter keeps the caller's own list rather than a copy, so ClearItems also empties the
  // caller's list, and items_ must be non-null for getCount to work.
  this.items=items_;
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

 /** * 清空Items
  */
 public void ClearItems()
 {
  items.clear();
  notifyDataSetChanged();
 }

 private class ViewHolder{
	 ImageView state_img;
 }
 Intent intent;
 public View getView(final int position, View convertView, ViewGroup parent) {
  ViewHolder holder;
  if (convertView == null) {
	  holder=new ViewHolder();
   // The context must be an Activity, since the cast is needed to reach its layout inflater.
   convertView = ((Activity)context).getLayoutInflater().inflate(R.layout.drawing_album_detail_img_item, null);
   holder.state_img=(ImageView)convertView.findViewById(R.id.album_detail_img_item_image);
   convertView.setTag(holder);
  }else{
	  holder=(ViewHolder)convertView.getTag();
  }
  
  // Cancelling first stops an earlier load for this recycled view from later replacing the default
  // icon.
  if (items.get(position)==null||items.get(position).equals("http://www.imagehost.example/")) {
	  ImageLoader.getInstance().cancelDisplayTask(holder.state_img);
	  holder.state_img.setImageDrawable(null);
	  holder.state_img.setBackgroundResource(R.drawable.waterfall_default_icon);
	} else {
		ImageLoader.getInstance().displayImage(items.get(position), holder.state_img,
		                ImageManager.getInstance().GetDefaultDisplayImageOptions());
	}
  
  return convertView;
 }

}
