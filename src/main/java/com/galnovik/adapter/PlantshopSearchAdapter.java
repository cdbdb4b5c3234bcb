/*
 * Shows search results as shop rows, each with a title, price, count, height, punta, trunk and a
 * picture. Unlike adapters that receive a list, this one creates its own empty items list. Callers
 * fill it through AddItem, AddItems and ClearItems, and each of these calls notifyDataSetChanged
 * when it makes a change. getView reuses inflated rows through a ViewHolder tag, fills the text
 * views from the entry, and loads the picture with Universal Image Loader or clears it when the
 * entry has no url.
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
import com.galnovik.model.GetPlantshopByListItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PlantshopSearchAdapter extends BaseAdapter{

	Activity context;

	/**
	 * Created empty in the constructor and public, so direct edits to it bypass
	 * notifyDataSetChanged.
	 */
	public ArrayList<GetPlantshopByListItem> items;

	public PlantshopSearchAdapter(Activity context) {
		this.context = context;
		items = new ArrayList<GetPlantshopByListItem>();
	}

	/**
	 * Puts the result at index 0, ahead of all current rows; null is ignored and nothing redraws.
	 */
	public void AddItem(GetPlantshopByListItem newItem)
	{
		if(newItem != null)
		{
			items.add(0, newItem);
			notifyDataSetChanged();
		}
	}

	/**
	 * Appends the results in their given order, for example two rows plus three new ones give five
	 * with the new three last; null or empty input skips the redraw.
	 */
	public void AddItems(ArrayList<GetPlantshopByListItem> newItems)
	{
		if(newItems != null && newItems.size() > 0)
		{
			for(int i=0;i<newItems.size();i++)
			{
				GetPlantshopByListItem item = newItems.get(i);
				items.add(item);
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * Removes all rows and redraws, leaving getCount at zero.
	 */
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
			convertView = context.getLayoutInflater().inflate(R.layout.plant_shoplist_item,null);

			holder.name = (TextView) convertView.findViewById(R.id.plant_shop_name);
			holder.price = (TextView) convertView.findViewById(R.id.plant_shop_price);
			holder.p_num = (TextView) convertView.findViewById(R.id.plant_shop_pum);
			holder.url   = (ImageView) convertView.findViewById(R.id.plant_shop_img);
			holder.height = (TextView) convertView.findViewById(R.id.plant_shop_height);
			holder.punta = (TextView) convertView.findViewById(R.id.plant_shop_punta);
			holder.trunk = (TextView) convertView.findViewById(R.id.plant_shop_trunk);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		// 判断item关联的对象model中图片地址，如果存在进行显示
		if (items.get(position).url.equals("") == false) 
		{
			ImageLoader.getInstance().displayImage(
					items.get(position).url,
					holder.url,
					ImageManager.getInstance().GetDefaultDisplayImageOptions());
		}
		else
		{
			// When url is empty, any load still pending for this reused row is cancelled and its
			// drawable cleared, so no earlier result's picture remains.
			ImageLoader.getInstance().cancelDisplayTask(holder.url);
			holder.url.setImageDrawable(null);
		}
		// The title fills the name view.
		holder.name.setText(items.get(position).title);
		holder.price.setText(items.get(position).price);
		holder.p_num.setText(items.get(position).num);
		holder.height.setText(items.get(position).height);
		holder.punta.setText(items.get(position).punta);
		holder.trunk.setText(items.get(position).trunk);
		// Keeps the entry id on the holder, rewritten on each binding.
		holder.id = items.get(position).id;

		return convertView;
	}

	class ViewHolder{
		TextView name;
		TextView content;
		TextView price;
		TextView p_num;
		TextView punta;
		TextView height;
		TextView trunk;
		ImageView url;
		int id;
	}
}
