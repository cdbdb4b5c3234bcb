/*
 * Feeds a list view with remark rows, each showing a content text and a formatted time. Callers
 * change the public items list through AddItem, AddItems and ClearItems. Each of these calls
 * notifyDataSetChanged so the list redraws. getView inflates a row once and then reuses it through
 * a ViewHolder stored as the view's tag.
 */
package com.galnovik.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovik.designer.BaseActivity;
import com.galnovik.designer.R;
import com.galnovik.model.GetServicePlantsMarkItem;
import com.galnovik.tools.Util;

import java.util.ArrayList;

public class PlantRemarkShowAdapter extends BaseAdapter{
	
	BaseActivity context;
	/**
	 * Holds whichever row getView bound last, not a user selection, and it changes on every scroll
	 * pass.
	 */
	public GetServicePlantsMarkItem item;
	
	public ArrayList<GetServicePlantsMarkItem> items;
	
	public PlantRemarkShowAdapter(BaseActivity context) {
		this.context = context;
		items = new ArrayList<GetServicePlantsMarkItem>();
	}
	
	/**
	 * Inserts at index 0, so the newest remark shows first; a null argument is ignored and nothing
	 * redraws.
	 */
	public void AddItem(GetServicePlantsMarkItem newItem)
	{
		if(newItem != null)
		{
			items.add(0, newItem);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Appends after the existing rows in the given order; a null or empty list is skipped without
	 * a redraw.
	 */
	public void AddItems(ArrayList<GetServicePlantsMarkItem> newItems)
	{
		if(newItems != null && newItems.size() > 0)
		{
			for(int i=0;i<newItems.size();i++)
			{
				GetServicePlantsMarkItem item = newItems.get(i);
				items.add(item);
			}
			notifyDataSetChanged();
		}
	}
	
	public void ClearItems()
	{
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
		ViewHolder holder;
		if(convertView == null)
		{
			holder = new ViewHolder();
			convertView = context.getLayoutInflater().inflate(R.layout.plant_remark_item,null);
			
			holder.image  = (ImageView) convertView.findViewById(R.id.plant_remark_item_image);
			holder.nickname = (TextView)convertView.findViewById(R.id.plant_remark_item_name);
			holder.content  = (TextView)convertView.findViewById(R.id.plant_remark_item_content);
			holder.time = (TextView) convertView.findViewById(R.id.plant_remark_item_time);
			
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		// Looked up after the holder is ready, so new and recycled rows bind the same entry.
		item=items.get(position);
		
		holder.content.setText(item.content);
		// item.time must be a decimal long string, because Long.parseLong throws
		// NumberFormatException otherwise; the parsed number goes to Util.convertTime for display.
		holder.time.setText(Util.convertTime(Long.parseLong(item.time)));
		
		return convertView;
	}


	class ViewHolder
	{
		ImageView image;
		TextView nickname;
		TextView content;
		TextView time;
		
		int id;
		int mariId;
	}
	
}
