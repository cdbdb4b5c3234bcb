/*
 * Supplies text rows for an ExpandableListView from a list of TreeNode. Each group shows its
 * node's parent and each child row shows one entry of childs. Every row is a new TextView from
 * getTextView, and getText picks the text shown. The static helpers are also used by
 * SuperTreeViewAdapter, so both trees share row height and style.
 */
package com.galnovik.expandablelistview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.galnovik.model.GetExpandSearchItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-level tree: each TreeNode is a group showing its parent, and its childs are the rows under
 * it. Rows are plain text views of a fixed height; a child row carries its child object as tag,
 * so a child click listener can read it from the clicked view. SuperTreeViewAdapter nests one of
 * these per second-level node.
 */
public class TreeViewAdapter extends BaseExpandableListAdapter {
	/**
	 * Row height and indent step, in dp.
	 */
	public static final int ItemHeight = 44;
	public static final int PaddingLeft = 36;

	/**
	 * The node type callers build trees with; its fields are those of the top-level TreeNode.
	 */
	public static class TreeNode extends com.galnovik.expandablelistview.TreeNode {
	}

	/**
	 * Held by reference: GetTreeNode hands out this very list, and nodes added to it show at the
	 * next redraw.
	 */
	List<TreeNode> treeNodes = new ArrayList<TreeNode>();
	Context parentContext;
	/**
	 * Extra indent of this tree's rows, in dp.
	 */
	int myPaddingLeft;

	public TreeViewAdapter(Context view, int myPaddingLeft) {
		this.parentContext = view;
		this.myPaddingLeft = myPaddingLeft;
	}

	public List<TreeNode> GetTreeNode() {
		return treeNodes;
	}

	/**
	 * Only swaps the list; unlike SuperTreeViewAdapter.UpdateTreeNode it does not notify, so the
	 * caller has to.
	 */
	public void UpdateTreeNode(List<TreeNode> nodes) {
		treeNodes = nodes;
	}

	public void removeAll() {
		treeNodes.clear();
	}

	/**
	 * A text row of ItemHeight, indented by the given dp.
	 */
	public static TextView getTextView(Context context, int paddingLeft) {
		float density = context.getResources().getDisplayMetrics().density;
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, (int) (ItemHeight * density + 0.5f));
		TextView textView = new TextView(context);
		textView.setLayoutParams(lp);
		textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		textView.setPadding((int) (paddingLeft * density + 0.5f), 0, 0, 0);
		// The size is in sp, the unit setTextSize uses by default.
		textView.setTextSize(16);
		textView.setTextColor(0xff333333);
		return textView;
	}

	/**
	 * The text a node object shows: a search item's title, else its string form.
	 */
	public static String getText(Object obj) {
		if (obj instanceof GetExpandSearchItem) {
			// The title is returned as it is, even when null.
			return ((GetExpandSearchItem) obj).title;
		}
		// A null node shows as an empty row.
		return obj == null ? "" : obj.toString();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return treeNodes.get(groupPosition).childs.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return treeNodes.get(groupPosition).childs.size();
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		Object child = getChild(groupPosition, childPosition);
		// Children are one step deeper than groups: with no extra indent, groups start at 36 dp
		// and children at 72 dp.
		TextView textView = getTextView(parentContext, myPaddingLeft + PaddingLeft * 2);
		textView.setText(getText(child));
		// The tag lets an OnChildClickListener read the child object straight from the clicked
		// view.
		textView.setTag(child);
		return textView;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return treeNodes.get(groupPosition).parent;
	}

	@Override
	public int getGroupCount() {
		return treeNodes.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions and hasStableIds is false, so the list does not track rows by
		// id.
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		TextView textView = getTextView(parentContext, myPaddingLeft + PaddingLeft);
		textView.setText(getText(getGroup(groupPosition)));
		return textView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
