/*
 * Shows a list of album config entries, each row with a picture, a title and two tap targets that
 * open detail screens for that entry's title. AddItems appends entries and ClearItems drops them,
 * each followed by a list refresh. getView binds one row, recycles rows through a ViewHolder and
 * attaches fresh click listeners that remember the row position.
 */
package com.galnovik.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovik.designer.PlantActivity;
import com.galnovik.designer.R;
import com.galnovik.manager.img.ImageManager;
import com.galnovik.model.GetAlbumConfigItem;
import com.galnovik.ui.home.plant_new.PlantNewDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class AlbumDetailConfigListAdapter extends BaseAdapter {
 public Context context;

 /**
  * Adapter-owned list; AddItems copies the given references into it, so later changes to the
  * caller's list are not reflected.
  */
 public ArrayList<GetAlbumConfigItem> items;
 public AlbumDetailConfigListAdapter(Context context) {
  this.context = context;
  this.items = new ArrayList<GetAlbumConfigItem>();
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

 /**
  * 增加选项
  * @param items_
  */
 public void AddItems(ArrayList<GetAlbumConfigItem> items_)
 {
  // Null or empty input is ignored and no refresh is issued.
  if(items_ != null && items_.size()>0)
  {
   for(int i=0;i<items_.size();i++)
   {
    GetAlbumConfigItem it = items_.get(i);
    items.add(it);
   }
   notifyDataSetChanged();
  }
 }
 /** * 清空Items
  */
 public void ClearItems()
 {
  items.clear();
  notifyDataSetChanged();
 }

 private class ViewHolder{
	 TextView admin;
	 ImageView admin_img;
	 ImageView plant_img;
	 ImageView seller_img;
	 
 }
 
 /**
  * Position of the row most recently bound; getView uses it only to hand the position to the
  * listeners it creates.
  */
 private int index;
 
 public View getView(int position, View convertView, ViewGroup parent) {
	       
	 ViewHolder holder;
	 index=position;
  if (convertView == null) {
	  holder=new ViewHolder();
   // The context must be an Activity, since the cast is needed to reach its layout inflater;
   // otherwise ClassCastException.
   convertView = ((Activity)context).getLayoutInflater().inflate(R.layout.drawing_album_detail_config_item, null);
   holder.admin=(TextView)convertView.findViewById(R.id.drawing_album_detail_item_text);
   holder.admin_img=(ImageView)convertView.findViewById(R.id.drawing_plant_item_image);
   holder.plant_img=(ImageView)convertView.findViewById(R.id.drawing_album_baike);
   holder.seller_img=(ImageView)convertView.findViewById(R.id.drawing_album_seller);
   convertView.setTag(holder);
  }else{
	  holder=(ViewHolder)convertView.getTag();
   }
  
  // With no picture, or the fixed base address as the picture, any pending load for this recycled
  // view is cancelled so an older request cannot fill it later, and the default icon is shown.
  if (items.get(position).pic==null||items.get(position).pic.equals("http://www.imagehost.example/")) {
		ImageLoader.getInstance().cancelDisplayTask(holder.admin_img);
		holder.admin_img.setImageDrawable(null);
		holder.admin_img.setBackgroundResource(R.drawable.waterfall_default_icon);
	} else {
		ImageLoader.getInstance().displayImage(items.get(position).pic, holder.admin_img,
                ImageManager.getInstance().GetDefaultDisplayImageOptions());
	}
  
  
  
  holder.admin.setText(items.get(position).s_title);
  // New listeners are made on every bind, so a recycled row always acts on the entry for its
  // current position.
  holder.plant_img.setOnClickListener(new plantListener(index));
  holder.seller_img.setOnClickListener(new sellerListener(index));
  return convertView;
 }
 /**
  * Shared by both listener types; each click replaces it before starting the activity.
  */
 Intent intent;
 class plantListener implements View.OnClickListener
 {
	private int index;
	public plantListener(int _index)
  	{
		index=_index;
  	}

	public void onClick(View arg0) {
		intent=new Intent(context,PlantActivity.class);
		// Spaces are stripped from the title, e.g. "Red Maple" is sent as "RedMaple".
		intent.putExtra("plant_name",items.get(index).s_title.replace(" ", ""));
		context.startActivity(intent);
				
	}
	 
 }

 class sellerListener implements View.OnClickListener
 {
	 private int index;
 	public sellerListener(int _index)
   	{
 		index=_index;
   	}

 	
 	public void onClick(View arg0) {
 		intent=new Intent(context, PlantNewDetailActivity.class);	
 		// The detail screen receives keyid 1 together with the space-stripped title.
 		intent.putExtra("keyid",1);
 		intent.putExtra("name",items.get(index).s_title.replace(" ", ""));
 		context.startActivity(intent);
 	}
	 
 }

}
