/*
 * Feeds an ExpandableListView from one list of categories: each group row shows the category title
 * and each child row shows one entry of its sub list. Groups and children use different layouts
 * but the same title view id, so one ViewHolder type fits both. Ids are positions and hasStableIds
 * is false, so the list does not follow rows across data changes.
 */
package com.galnovik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.galnovik.designer.R;
import com.galnovik.designer.logic.StandardSubItem;
import com.galnovik.model.StandardExpaItem;

import java.util.ArrayList;

/**
 * Categories as groups (their title) and their articles as children (the sub titles). A category
 * whose sub is null has no children. The caller indexes the same list on a child click.
 */
public class ExpandleAdapter extends BaseExpandableListAdapter {
	Context context;
	LayoutInflater lif;
	/**
	 * Kept by reference, not copied, so the caller's indices match groupPosition and
	 * childPosition.
	 */
	ArrayList<StandardExpaItem> items;

	public ExpandleAdapter(Context context, ArrayList<StandardExpaItem> items) {
		this.context = context;
		this.lif = LayoutInflater.from(context);
		this.items = items != null ? items : new ArrayList<StandardExpaItem>();
	}

	@Override
	public int getGroupCount() {
		return items.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null sub counts as zero children, so that group expands to nothing and the list does
		// not ask getChild or getChildView for it.
		ArrayList<StandardSubItem> sub = items.get(groupPosition).sub;
		return sub == null ? 0 : sub.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return items.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return items.get(groupPosition).sub.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Group rows use the root item layout, the same one StandardRootAdapter uses for root
			// categories.
			convertView = lif.inflate(R.layout.standard_root_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.design_son_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.title.setText(items.get(groupPosition).title);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = lif.inflate(R.layout.standard_son_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.design_son_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only reached for groups whose sub is non-null, because getChildrenCount reports zero for
		// the others.
		holder.title.setText(items.get(groupPosition).sub.get(childPosition).title);
		return convertView;
	}

	/**
	 * Every article row can be tapped.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	class ViewHolder {
		TextView title;
	}
}
