/*
 * Backs a demand list with an in-memory list of GetAllNeedsItem objects, each shown in an inflated
 * demand_list_item row. Callers fill the list through AddItem, AddItems and ClearItems. None of
 * these calls notifyDataSetChanged, so the caller must call it afterwards for the change to
 * appear. getView reuses rows through a ViewHolder kept in the view's tag and copies one item's
 * fields into it.
 */
package com.galnovik.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovik.designer.R;
import com.galnovik.manager.img.ImageManager;
import com.galnovik.model.GetAllNeedsItem;
import com.galnovik.ui.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class DemandListAdapter extends BaseAdapter{
	Activity context;
	public ArrayList<GetAllNeedsItem> items;
	/**
	 * Holds the item most recently bound by getView. It is overwritten on every row bind, so it
	 * only reflects the last row drawn.
	 */
	public GetAllNeedsItem item;

	public DemandListAdapter(Activity context)
	{
		this.context = context;
		items = new ArrayList<GetAllNeedsItem>();
	}
	/**
	 * Inserts at index 0 so the newest item appears first; a null item is ignored.
	 */
	public void AddItem(GetAllNeedsItem item){
		if(item != null){
			items.add(0,item);
		}
	}
	/**
	 * Appends the items in the given order after the existing ones; a null or empty list changes
	 * nothing.
	 */
	public void AddItems(ArrayList<GetAllNeedsItem> itemss){
		if(itemss != null && itemss.size() > 0){
			for(int i = 0 ; i<itemss.size() ; i++){
				GetAllNeedsItem item = itemss.get(i);
				items.add(item);
			}
		}
	}
	public void ClearItems(){
		items.clear();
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
	/**
	 * Per-row cache of child views, stored with setTag so findViewById runs only when a row is
	 * first inflated.
	 */
	class ViewHolder{
		RoundImageView photo;
		String content;
		TextView username,title,time,replynum,category,region;
		int id;
		String type,area;
		ImageView ico,flag;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = context.getLayoutInflater().inflate(R.layout.demand_list_item, null);
			holder.photo = (RoundImageView)convertView.findViewById(R.id.demand_list_image_xqlb);
			holder.username = (TextView)convertView.findViewById(R.id.demand_list_name);
			holder.title = (TextView)convertView.findViewById(R.id.demand_list_content);
			holder.time = (TextView)convertView.findViewById(R.id.demand_list_time);
			holder.replynum = (TextView)convertView.findViewById(R.id.demand_list_remark_num);
			holder.ico = (ImageView)convertView.findViewById(R.id.demand_list_img);
			holder.flag = (ImageView)convertView.findViewById(R.id.demand_flag);
			holder.category = (TextView)convertView.findViewById(R.id.demand_list_category);
			holder.region = (TextView)convertView.findViewById(R.id.demand_list_region);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		item = items.get(position);
		ImageLoader.getInstance().displayImage(item.photo, holder.photo, ImageManager.getInstance().GetNoDiskcacheImageOptions());
		holder.username.setText(item.username);
		holder.title.setText(item.title);
		holder.time.setText(item.time);
		// Concatenating with an empty string turns the number into a String, because setText with
		// an int would be treated as a string resource ID.
		holder.replynum.setText(item.replynum+"");
		holder.content = item.content;
		holder.id = item.id;
		holder.type = item.type;
		holder.area = item.area;
		
		// An empty value, null or the literal text "null" blanks the label; any other value is
		// bracketed, so "Garden" shows as "[Garden]". Text is set in both branches, which clears a
		// value left by a recycled row.
		if(item.category!=null&&!item.category.equals("")&&!item.category.equals("null")){
			holder.category.setText("[" + item.category + "]");
		}else holder.category.setText("");
		if(item.area!=null&&!item.area.equals("")&&!item.area.equals("null")){
			holder.region.setText(item.area);
		}else holder.region.setText("");
		
		// An adurl of -1 hides the flag; any other value shows it.
		if(item.adurl!=-1){
			holder.flag.setVisibility(View.VISIBLE);
		}else{
			holder.flag.setVisibility(View.GONE);
		}
		
		if(item.picurl!=null&&!item.picurl.equals("")&&!item.picurl.equals("null")){
			holder.ico.setVisibility(View.VISIBLE);
		}else{
			holder.ico.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
}
