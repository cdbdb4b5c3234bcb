/*
 * Shows comments on a demand as demand_detail_aneed rows built from GetNeedCommentItem objects.
 * AddItem puts a comment at the top, AddItems appends a batch and ClearItems empties the list.
 * Each of them calls notifyDataSetChanged, so the list redraws at once. getView renders the
 * comment text as HTML with tappable links.
 */
package com.galnovik.adapter;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnovik.designer.BaseActivity;
import com.galnovik.designer.R;
import com.galnovik.model.GetNeedCommentItem;
import com.galnovik.tools.TextViewURLSpan;
import com.galnovik.ui.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class DemandRemarkAdapter extends BaseAdapter{
	BaseActivity context;
	public GetNeedCommentItem item;
	public ArrayList<GetNeedCommentItem> items;

	public DemandRemarkAdapter(BaseActivity context)
	{
		this.context = context;
		items = new ArrayList<GetNeedCommentItem>();
	}
	/**
	 * A null item is skipped and triggers no redraw.
	 */
	public void AddItem(GetNeedCommentItem item){
		if(item != null){
			items.add(0,item);
			notifyDataSetChanged();
		}
	}
	public void AddItems(ArrayList<GetNeedCommentItem> itemss){
		if(itemss != null && itemss.size() > 0){
			for(int i = 0 ; i<itemss.size() ; i++){
				GetNeedCommentItem item = itemss.get(i);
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
		RoundImageView userpic;
		TextView username,content,time;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = context.getLayoutInflater().inflate(R.layout.demand_detail_aneed, null);
			holder.userpic = (RoundImageView)convertView.findViewById(R.id.demand_list_image);
			holder.username = (TextView)convertView.findViewById(R.id.demand_list_name);
			holder.content = (TextView)convertView.findViewById(R.id.demand_list_content);
			holder.time = (TextView)convertView.findViewById(R.id.demand_list_time);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		item = items.get(position);
		
		// Resetting to the placeholder first keeps a recycled row from showing the previous user's
		// picture while the new one loads.
		holder.userpic.setImageResource(R.drawable.image_wu);
		ImageLoader.getInstance().displayImage(item.userpic, holder.userpic);
		// With no picture address, the default icon replaces the placeholder after the load
		// request is made.
		if(item.userpic==null||item.userpic.equals("")){
			holder.userpic.setImageResource(R.drawable.default_icon);
		}
		holder.username.setText(item.username);
		// The comment is parsed as HTML, and LinkMovementMethod lets taps on its links be handled.
		holder.content.setText(Html.fromHtml(item.comment));
		holder.content.setMovementMethod(LinkMovementMethod.getInstance());
		// Runs only after the HTML text and movement method are set, so swapSpans receives the
		// view already holding the parsed comment.
		TextViewURLSpan textSpan = new TextViewURLSpan(new URLSpan(item.comment));
		textSpan.swapSpans(holder.content);
		holder.time.setText(item.time);
		return convertView;
	}
	
}
