/*
 * Binds a fixed list of articles to rows with a title and an optional subtitle line, reusing rows
 * through a ViewHolder kept in the tag. There are no mutators, so the list is set once in the
 * constructor.
 */
package com.galnovik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnovik.designer.R;
import com.galnovik.model.ArticleListItem;

import java.util.ArrayList;

/**
 * Article rows of one category: title and subtitle. The caller indexes the same list with the
 * tapped position, so it is used as given.
 */
public class StandardListAdapter extends BaseAdapter {
	Context context;
	LayoutInflater lif;
	ArrayList<ArticleListItem> items;

	public StandardListAdapter(Context context, ArrayList<ArticleListItem> items) {
		this.context = context;
		this.lif = LayoutInflater.from(context);
		// Null becomes an empty list; otherwise the reference is kept, so the caller's edits show
		// after notifyDataSetChanged.
		this.items = items != null ? items : new ArrayList<ArticleListItem>();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = lif.inflate(R.layout.design_standard_list, null);
			holder.title = (TextView) convertView.findViewById(R.id.design_list_title);
			holder.subtitle = (TextView) convertView.findViewById(R.id.design_list_subtitle);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ArticleListItem item = items.get(position);
		// The title is set on every bind, so a recycled row never keeps an earlier article's
		// title.
		holder.title.setText(item.title);
		// An empty subtitle hides its line instead of leaving a blank one.
		if (item.subtitle == null || item.subtitle.length() == 0) {
			holder.subtitle.setVisibility(View.GONE);
		} else {
			// VISIBLE is set again because a recycled row may have hidden its subtitle for an
			// earlier item.
			holder.subtitle.setVisibility(View.VISIBLE);
			holder.subtitle.setText(item.subtitle);
		}
		return convertView;
	}

	class ViewHolder {
		TextView title, subtitle;
	}
}
