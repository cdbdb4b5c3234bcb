/*
 * Shows user reviews of a merchant, one row each, with an avatar, nickname, review text, time and
 * star rating. Items are put at the front one at a time, appended in batches or cleared, and each
 * change notifies the list. getView reuses rows through a ViewHolder kept in the view tag, then
 * fills every field from the item at that position.
 */
package com.galnovik.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galnovik.designer.R;
import com.galnovik.model.GetShopMarkItem;
import com.galnovik.tools.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 商家详细信息中用户评论
 */
public class MerchantRemarkAdapter extends BaseAdapter{
	/**
	 * getCount reads this list directly. A caller that changes it must call notifyDataSetChanged
	 * itself.
	 */
	public ArrayList<GetShopMarkItem> items;
	Activity context;
	/**
	 * Overwritten in getView with the row bound most recently.
	 */
	public GetShopMarkItem item;
	
	public MerchantRemarkAdapter(Activity context){
		this.context = context;
		items = new ArrayList<GetShopMarkItem>();
	}
	
	/**
	 * Inserts at index 0, so the newest review comes first. A null review is ignored.
	 */
	public void AddItem(GetShopMarkItem item) {
		if (item != null) {
			items.add(0, item);
			notifyDataSetChanged();
		}

	}

	/**
	 * Appends in the given order. A null or empty batch returns without notifying.
	 */
	public void AddItems(ArrayList<GetShopMarkItem> items) {
		if (items == null || items.size() <= 0)
			return;
		for (int i = 0; i < items.size(); i++) {
			GetShopMarkItem item = items.get(i);
			this.items.add(item);
		}

		notifyDataSetChanged();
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
		
		ViewHolder viewHolder;
		
		if (convertView == null) {
		
			viewHolder = new ViewHolder();
			convertView = context.getLayoutInflater().inflate(
					R.layout.shop_merchant_remark_list_item, null);
			
			viewHolder.nickname = (TextView)convertView.findViewById(R.id.shop_merchant_name);
			viewHolder.pic = (ImageView)convertView.findViewById(R.id.shop_image);
			viewHolder.content = (TextView)convertView.findViewById(R.id.shop_remark_content);
			viewHolder.time = (TextView)convertView.findViewById(R.id.shop_remark_time);
			viewHolder.starBar = (RatingBar)convertView.findViewById(R.id.shop_remark_rating);
			convertView.setTag(viewHolder);
			
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		item = items.get(position);
		
		// No display options are passed, so the loader's default configuration applies.
		ImageLoader.getInstance().displayImage(item.pic, viewHolder.pic);
		viewHolder.id = item.id;
		viewHolder.nickname.setText(item.nickname);
		viewHolder.content.setText(item.content);
		// time is parsed as a long before formatting, so a null or non-numeric value throws
		// NumberFormatException.
		viewHolder.time.setText(Util.convertTime(Long.parseLong(item.time)));
		viewHolder.starBar.setRating(item.star);
		return convertView;
	}
	
class ViewHolder{
		
		/**
		 * getView sets only id. markid is never assigned here.
		 */
		int id,markid;//id,评论ID
		
		TextView nickname,content,time;
		
		ImageView pic;
		
		RatingBar starBar;
	}
	
}
