/*
 * Lists designers as design_main_list_item rows, each showing a picture, a name, a specialty and a
 * count taken from a GetDesignListInfoItem. The backing list al is public. It is changed through
 * AddItem (at the front), AddItems (appended) and ClearItems, and each of these calls
 * notifyDataSetChanged. getItem returns the stored item and getItemId returns its position.
 */
package com.galnovik.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovik.designer.R;
import com.galnovik.manager.img.ImageManager;
import com.galnovik.model.GetDesignListInfoItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class DesignMainAdapter extends BaseAdapter{
	public ArrayList<GetDesignListInfoItem>al;
	LayoutInflater lif;
	Context context;
	GetDesignListInfoItem item;
	
	public DesignMainAdapter(Context context){
		this.context=context;
		al=new ArrayList<GetDesignListInfoItem>();
		lif = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return al.size();
	}
	@Override
	public Object getItem(int position) {
		return al.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The position doubles as the id. After AddItem puts a new item at index 0, every existing
		// row's id grows by one.
		return position;
	}
	
	public void AddItem(GetDesignListInfoItem item){
		if(item != null){
			this.al.add(0,item);
			notifyDataSetChanged();//dataset changed
		}
	}
	public void AddItems(ArrayList<GetDesignListInfoItem> item){
		if(item != null && item.size() > 0){
			for(int i = 0 ; i<item.size() ; i++){
				GetDesignListInfoItem obj = item.get(i);
				al.add(obj);
			}
			notifyDataSetChanged();
		}
	}
	
	public void ClearItems(){
		al.clear();
		notifyDataSetChanged();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			holder=new ViewHolder();
			// Inflating with a null parent means the root layout parameters of
			// design_main_list_item are not resolved against the list.
			convertView=lif.inflate(R.layout.design_main_list_item,null);
			holder.design_main_item_image=(ImageView)convertView.findViewById(R.id.design_main_item_image);
			holder.design_main_item_tv_name=(TextView)convertView.findViewById(R.id.design_main_item_tv_name);
			holder.design_main_item_tv_kongjian=(TextView)convertView.findViewById(R.id.design_main_item_tv_kongjian);
			holder.design_main_item_tv_num=(TextView)convertView.findViewById(R.id.design_main_item_tv_num);
			convertView.setTag(holder);
			
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		item=al.get(position);
		ImageLoader.getInstance().displayImage(item.picurl, holder.design_main_item_image, ImageManager.getInstance().GetDefaultDisplayImageOptions());
		holder.design_main_item_tv_name.setText(item.truename);
		// Each bind writes the name to logcat at error level and to standard output.
		Log.e("item.truename=",""+item.truename);
		System.out.println("item.truename="+item.truename);
		// The specialty is shown after a fixed Chinese caption, and the count gets two leading
		// spaces. A null value prints as "null".
		holder.design_main_item_tv_kongjian.setText("擅长空间："+item.indus_name);
		holder.design_main_item_tv_num.setText("  "+item.total_num);
		
		return convertView;
	}
	
	/**
	 * Caches a row's four child views in its tag, so the lookups happen once per inflated row.
	 */
	class ViewHolder{
		ImageView design_main_item_image;
		TextView design_main_item_tv_name;
		TextView design_main_item_tv_kongjian;
		TextView design_main_item_tv_num;
	}
}
