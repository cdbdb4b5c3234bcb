/*
 * Shows plant categories as plant_grid_item cells built from GetPlantTypeItem objects, each with
 * an icon, a name and an introduction. The list is changed through AddItem, AddItems and
 * ClearItems, with a redraw after each. Tapping a cell's layout opens DrawingDetailWaterFall for
 * that category, passing its name and id.
 */
package com.galnovik.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnovik.designer.BaseActivity;
import com.galnovik.designer.DrawingDetailWaterFall;
import com.galnovik.designer.R;
import com.galnovik.manager.img.ImageManager;
import com.galnovik.model.GetPlantTypeItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class DrawingTypeAdapter extends BaseAdapter{
	BaseActivity context;
	public GetPlantTypeItem item;
	public ArrayList<GetPlantTypeItem>items;
	/**
	 * Shared by all clicks; each click replaces it with a new Intent.
	 */
	Intent intent;
	
	public DrawingTypeAdapter(BaseActivity context)
	{
		this.context = context;
		items = new ArrayList<GetPlantTypeItem>();
	}
	public void AddItem(GetPlantTypeItem item){
		if(item != null){
			this.items.add(0,item);
			notifyDataSetChanged();//dataset changed
		}
	}
	public void AddItems(ArrayList<GetPlantTypeItem> itemss){
		if(itemss != null && itemss.size() > 0){
			for(int i = 0 ; i<itemss.size() ; i++){
				GetPlantTypeItem item = itemss.get(i);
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
		LinearLayout gridlinear;
		TextView text;
		TextView indus_intro;
		int id;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		item = items.get(position);
		final int index = position;
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = context.getLayoutInflater().inflate(R.layout.plant_grid_item, null);
			holder.text = (TextView)convertView.findViewById(R.id.plant_type_item_text);
			holder.indus_intro=(TextView)convertView.findViewById(R.id.plant_type_item_intro);
			holder.gridlinear=(LinearLayout)convertView.findViewById(R.id.plant_grid_item_linear);
			holder.image = (ImageView)convertView.findViewById(R.id.plant_type_item_image);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		// icourl must not be null. An empty address skips the image request.
		if(!item.icourl.equals("")){
			ImageLoader.getInstance().displayImage(item.icourl, holder.image, ImageManager.getInstance().GetDefaultDisplayImageOptions());
		}
		
		holder.text.setText(item.indus_name);
		holder.indus_intro.setText(item.indus_intro);
		holder.id = item.indus_id;
		// A new listener is attached on every bind, so a recycled cell opens the category at its
		// current position, not the one it first showed.
		holder.gridlinear.setOnClickListener(new linearListener(index));
		
		return convertView;
	}
	/**
	 * Stores only the position and reads items at click time, so it sees the list as it is when
	 * tapped. If the list has since shrunk below that index, get throws.
	 */
	class linearListener implements View.OnClickListener{
		private int index;
		public linearListener(int position) {
			this.index=position;
		}
		@Override
		public void onClick(View v) {
			intent = new Intent(context, DrawingDetailWaterFall.class);
			// An indus_id of -1 makes the tap do nothing. Otherwise the activity gets the name as
			// title, the id as modelid, and empty STYLE and style extras.
			if(items.get(index).indus_id!=-1){
				intent.putExtra("title", items.get(index).indus_name);
				intent.putExtra("modelid", items.get(index).indus_id);
				intent.putExtra("STYLE", "");
				intent.putExtra("style", "");
				context.startActivity(intent);
			}
		}
		
	}
}
