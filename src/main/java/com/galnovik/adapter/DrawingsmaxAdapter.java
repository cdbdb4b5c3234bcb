/*
 * Binds a list of GetDrawingSmaxItem entries to list rows that each show a title and a picture.
 * Items arrive through AddItem, which puts one at the front, or AddItems, which appends a batch;
 * both call notifyDataSetChanged so the list redraws. getView reuses row views through a
 * ViewHolder kept in the view tag. It also gives each row two click listeners that hold its
 * position: one opens PlantNewDetailActivity and the other opens PlantActivity, and each passes
 * the item's title with spaces removed. The listeners look up the item when the click happens, so
 * the list must still hold that position.
 */
package com.galnovik.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnovik.designer.PlantActivity;
import com.galnovik.designer.R;
import com.galnovik.manager.img.ImageManager;
import com.galnovik.model.GetDrawingSmaxItem;
import com.galnovik.ui.home.plant_new.PlantNewDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/***
 * 分类二级页面数据
 */
public class DrawingsmaxAdapter extends BaseAdapter {
	/**
	 * getCount reads this list directly. Because it is public, a caller that changes it must call
	 * notifyDataSetChanged before the list shows the change.
	 */
	public ArrayList<GetDrawingSmaxItem> items;
	Activity context;
	/**
	 * getView overwrites this on every call, so it holds the row bound most recently, not a
	 * selected row.
	 */
	public GetDrawingSmaxItem item;
	/**
	 * Set in getView to the position of the row bound most recently.
	 */
	int removeId;
	/**
	 * Both click handlers write to this shared field, so it holds whichever intent was started
	 * last.
	 */
	Intent intent;

	public DrawingsmaxAdapter(Activity context) {
		this.context = context;
		items = new ArrayList<GetDrawingSmaxItem>();

	}

	/**
	 * Inserts at index 0, so the newest item shows at the top. A null item is ignored and the list
	 * is not redrawn.
	 */
	public void AddItem(GetDrawingSmaxItem item) {
		if (item != null) {
			items.add(0, item);
			notifyDataSetChanged();
		}

	}

	/**
	 * Appends in the given order, so existing [A] plus [B, C] gives [A, B, C]. A null or empty
	 * batch returns without notifying.
	 */
	public void AddItems(ArrayList<GetDrawingSmaxItem> items) {
		if (items == null || items.size() <= 0)
			return;
		for (int i = 0; i < items.size(); i++) {
			GetDrawingSmaxItem item = items.get(i);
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
		item = items.get(position);
		final int index = position;
		removeId = index;
		ViewHolder viewHolder;
		// A row is inflated only when there is no recycled view to reuse. The cached holder lets
		// later calls skip findViewById.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = context.getLayoutInflater().inflate(
					R.layout.drawing_album_detail_config_item, null);

			viewHolder.stitle = (TextView) convertView
					.findViewById(R.id.drawing_album_detail_item_text);
			viewHolder.pic = (ImageView) convertView
					.findViewById(R.id.drawing_plant_item_image);
			viewHolder.drawinfo = (LinearLayout)convertView.findViewById(R.id.drawing_item_linear);
			viewHolder.drawbook = (LinearLayout)convertView.findViewById(R.id.drawing_item_book);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// An empty pic skips loading and clears the picture a recycled view showed before.
		if (!items.get(position).pic.equals(""))
			ImageLoader.getInstance().displayImage(items.get(position).pic,
					viewHolder.pic,
					ImageManager.getInstance().GetDefaultDisplayImageOptions());
		else {
			// Stops a load still pending for the recycled view's earlier item, so that image can't
			// arrive after the view has been cleared.
			ImageLoader.getInstance().cancelDisplayTask(viewHolder.pic);
			viewHolder.pic.setImageDrawable(null);
		}

		viewHolder.stitle.setText(items.get(position).stitle);
		viewHolder.id = items.get(position).sid;
		// A new listener is made on every bind, replacing the one a recycled view carried for its
		// previous position.
		viewHolder.drawinfo.setOnClickListener(new linearListener(index));
		viewHolder.drawbook.setOnClickListener(new linearname(index));
		return convertView;
        
	}

	class ViewHolder {
		ImageView pic;
		TextView stitle;
		int id;
		LinearLayout drawinfo,drawbook;
	}
	
	class linearname implements View.OnClickListener{
		  private int index;
		  public linearname(int id){
		   index =id;
		  }
		  @Override
		  public void onClick(View v) {
			  intent = new Intent(context, PlantActivity.class);
			  // replace strips every space, so a title such as "Red Maple" is sent as "RedMaple".
			  intent.putExtra("plant_name", items.get(index).stitle.replace(" ",""));
			  context.startActivity(intent);
		  }
	}

	
	class linearListener implements View.OnClickListener{
		  private int index;
		  public linearListener(int id){
		   index =id;
		  }
		
		  @Override
		  public void onClick(View v) {
		   intent = new Intent(context, PlantNewDetailActivity.class);
		   // keyid is always 1 from this adapter.
		   intent.putExtra("keyid", 1);
		   intent.putExtra("name", items.get(index).stitle.replace(" ",""));
		   context.startActivity(intent);
		  }

			
		}
	

}
