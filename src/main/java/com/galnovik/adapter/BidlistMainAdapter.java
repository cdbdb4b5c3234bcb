/*
 * Holds the bid list pages in one ArrayList and binds each item to a recycled row of four text
 * fields through a ViewHolder kept in the tag. AddItems and ClearItems are the only mutators here,
 * and each ends with notifyDataSetChanged so the list redraws.
 */
package com.galnovik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnovik.designer.R;
import com.galnovik.model.GetBidListInfoItem;

import java.util.ArrayList;

/**
 * Rows of the bid list: title, tendering unit, address and start time. Pages are appended, and
 * getItem returns the row's item over all pages.
 */
public class BidlistMainAdapter extends BaseAdapter {
	Context context;
	LayoutInflater lif;
	/**
	 * Public so the caller can read items by position; its order is the display order.
	 */
	public ArrayList<GetBidListInfoItem> al;

	public BidlistMainAdapter(Context context) {
		this.context = context;
		this.lif = LayoutInflater.from(context);
		al = new ArrayList<GetBidListInfoItem>();
	}

	/**
	 * Appends in order and notifies once; a null or empty list changes nothing.
	 */
	public void AddItems(ArrayList<GetBidListInfoItem> items) {
		if (items != null && items.size() > 0) {
			for (int i = 0; i < items.size(); i++) {
				al.add(items.get(i));
			}
			notifyDataSetChanged();
		}
	}

	public void ClearItems() {
		al.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return al.size();
	}

	@Override
	public GetBidListInfoItem getItem(int position) {
		return al.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflate only when no recycled row is offered; otherwise reuse the holder cached in the
		// tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = lif.inflate(R.layout.bidlistactivity_list_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.bidlist_item_tv_biaoti);
			holder.tender = (TextView) convertView.findViewById(R.id.bidlist_item_tv_context);
			holder.area = (TextView) convertView.findViewById(R.id.bidlist_item_area);
			holder.time = (TextView) convertView.findViewById(R.id.bidlist_item_tv_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GetBidListInfoItem item = al.get(position);
		holder.title.setText(item.title);
		holder.tender.setText(item.tender);
		// The row's area field shows the item's address.
		holder.area.setText(item.address);
		holder.time.setText(item.time);
		return convertView;
	}

	class ViewHolder {
		TextView title, tender, area, time;
	}
}
