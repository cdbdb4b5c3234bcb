/*
 * Binds GetSelectPushItem entries to home-page rows that show a title, a praise count, a focus
 * count and a picture. setItems swaps in the caller's list and addItems appends to it; both then
 * notify the list. The constructor casts its context to HomePageActivity, so the adapter only
 * works when created from that activity. getView reuses rows through a ViewHolder kept in the view
 * tag.
 */
package com.galnovik.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galnovik.designer.R;
import com.galnovik.designer.logic.GetSelectPushItem;
import com.galnovik.designer.newactivity.HomePageActivity;
import com.galnovik.manager.img.ImageManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class HomePageAdapter extends BaseAdapter {
	/**
	 * Stays null until setItems is called; getCount treats null as zero rows.
	 */
	public ArrayList<GetSelectPushItem> items;

	Activity context = null;
	HomePageActivity root_context;

	/**
	 * Shared across getView calls, so it holds the holder of the row bound most recently.
	 */
	ViewHolder vHolder = null;

	
	int all_position = 0;

	HashMap<String, Bitmap> hashmap;

	public HomePageAdapter(Activity context) {
		this.context = context;
		hashmap = new HashMap<String, Bitmap>();
		
		// Throws ClassCastException if the context is not a HomePageActivity.
		root_context = (HomePageActivity) context;
	}
	/**
	 * Keeps the caller's list object itself rather than a copy. Later changes the caller makes to
	 * it appear after the next notify, and passing null gives zero rows.
	 */
	public void setItems(ArrayList<GetSelectPushItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	
	/**
	 * Appends into the list given to setItems, so setItems must come first and the caller's list
	 * grows too. A null or empty batch is ignored.
	 */
	public void addItems(ArrayList<GetSelectPushItem> items) {
		if (items == null || items.size() <= 0)
			return;
		for (int i = 0; i < items.size(); i++) {
			GetSelectPushItem item = items.get(i);
			this.items.add(item);
		}

		notifyDataSetChanged();
	}

	public void ClearItems() {
		items.clear();
		notifyDataSetChanged();
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			vHolder = new ViewHolder();
			LayoutInflater inflate = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflate.inflate(R.layout.homepage_listitem, null);
			vHolder.homepage_list_item_image = (ImageView) convertView.findViewById(R.id.homepage_list_item_image);
			vHolder.homepage_list_item_title = (TextView) convertView.findViewById(R.id.homepage_list_item_title);
			vHolder.tv_zan_num = (TextView) convertView.findViewById(R.id.tv_zan_num);
			vHolder.tv_comments_num = (TextView) convertView.findViewById(R.id.tv_comments_num);
			
			
			vHolder.car_linear_zan = (LinearLayout) convertView.findViewById(R.id.car_linear_zan);
			vHolder.car_linear_comments = (LinearLayout) convertView.findViewById(R.id.car_linear_comments);
			

			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}

		
		// The comments-count view shows focus_num. String concatenation turns each value into
		// text, so a null title appears as the word null.
		vHolder.tv_comments_num.setText(""+items.get(position).focus_num);
		vHolder.tv_zan_num.setText(""+items.get(position).praise);
		vHolder.homepage_list_item_title.setText(""+items.get(position).title);
		
		// The image is requested on every bind, so a recycled row switches to this item's picurl.
		ImageLoader.getInstance().displayImage(items.get(position).picurl, vHolder.homepage_list_item_image, ImageManager.getInstance().GetNullDisplayImageOptions());
		
		return convertView;
	}

	

	@Override
	public int getCount() {
		// Returns 0 both when items is null and when it is empty.
		if(items == null || items.size() < 1){
			return 0;
		}
		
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

	/**
	 * getView looks up only the image, the title, the two count views and two LinearLayouts; the
	 * other fields stay null.
	 */
	public class ViewHolder{
		
		LinearLayout car_linear_zan,car_linear_comments, car_linear_share, linear_click,mIndicator_LinearLayout;
		
		TextView homepage_list_item_title,tv_zan_num, tv_comments_num,carclub_tv_jingdu;
		
		ProgressBar carclub_progress;
		ImageView homepage_list_item_image;
		

	}

}
