/*
 * Shows comments on a drawing as drawing_comment_list_item rows built from
 * GetServicePlantsMarkItem objects. Items enter through AddItem (at the front) or AddItems
 * (appended) and leave through ClearItems, and each of these notifies the list view. getView fills
 * in the content and a formatted time. The image and name views are looked up but not filled.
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

public class DrawingRemarkShowAdapter extends BaseAdapter{
	BaseActivity context;
	public GetServicePlantsMarkItem item;
	public ArrayList<GetServicePlantsMarkItem>items;

	public DrawingRemarkShowAdapter(BaseActivity context)
	{
		this.context = context;
		items = new ArrayList<GetServicePlantsMarkItem>();
	}
	public void AddItem(GetServicePlantsMarkItem item){
		if(item != null){
			this.items.add(0,item);
			notifyDataSetChanged();//dataset changed
		}
	}
	/**
	 * A null or empty list is ignored and causes no redraw.
	 */
	public void AddItems(ArrayList<GetServicePlantsMarkItem> itemss){
		if(itemss != null && itemss.size() > 0){
			for(int i = 0 ; i<itemss.size() ; i++){
				GetServicePlantsMarkItem item = itemss.get(i);
				items.add(item);
			}
			notifyDataSetChanged();
		}
	}
	public void ClearItems(){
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
	class ViewHolder{
		ImageView image;
		TextView nickname,content,time;
		int id;
		int mariId;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = context.getLayoutInflater().inflate(R.layout.drawing_comment_list_item, null);
			holder.image = (ImageView)convertView.findViewById(R.id.drawing_comment_image);
			holder.nickname = (TextView)convertView.findViewById(R.id.drawing_comment_name);
			holder.content = (TextView)convertView.findViewById(R.id.drawing_comment_content);
			holder.time = (TextView)convertView.findViewById(R.id.drawing_comment_time);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		item = items.get(position);
		holder.content.setText(item.content);
		// time must hold a whole number as text. It is parsed with Long.parseLong and passed to
		// Util.convertTime. A null or non-numeric value throws NumberFormatException, and the row
		// is not returned.
		holder.time.setText(Util.convertTime(Long.parseLong(item.time)));
		return convertView;
	}
}
