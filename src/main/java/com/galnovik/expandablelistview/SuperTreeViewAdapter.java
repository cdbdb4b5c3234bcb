/*
 * Feeds an outer ExpandableListView whose rows are themselves small ExpandableListViews.
 * getGroupView draws a top node's parent as text, while getChildView builds a fresh nested list
 * around one second-level node every time it is asked. The expanded set and setListHeight let that
 * nested list keep its open state and height across rebuilds. The listener given to the
 * constructor is set on every nested list.
 */
package com.galnovik.expandablelistview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Three-level tree: each SuperTreeNode is a group showing its parent; each of its childs (a
 * TreeViewAdapter.TreeNode) is one row holding a nested ExpandableListView whose group is that
 * node and whose rows are the node's childs. A tap on such a leaf row goes to the listener given
 * here, with the leaf object as the tag of the tapped view.
 */
public class SuperTreeViewAdapter extends BaseExpandableListAdapter {

	/**
	 * The node type callers build trees with; its fields are those of the top-level
	 * SuperTreeNode.
	 */
	public static class SuperTreeNode extends com.galnovik.expandablelistview.SuperTreeNode {
	}

	private List<SuperTreeNode> superTreeNodes = new ArrayList<SuperTreeNode>();
	private Context parentContext;
	private ExpandableListView.OnChildClickListener stvClickEvent;
	/**
	 * Second-level nodes left open, so a rebuilt row opens again.
	 */
	private Set<TreeViewAdapter.TreeNode> expanded = new HashSet<TreeViewAdapter.TreeNode>();

	/**
	 * The Context parameter is named view; it is kept to build every row and to read screen
	 * density.
	 */
	public SuperTreeViewAdapter(Context view,
			ExpandableListView.OnChildClickListener stvClickEvent) {
		this.parentContext = view;
		this.stvClickEvent = stvClickEvent;
	}

	/**
	 * The live list of nodes: nodes added to it show after UpdateTreeNode or a refresh.
	 */
	public List<SuperTreeNode> GetTreeNode() {
		return superTreeNodes;
	}

	public void UpdateTreeNode(List<SuperTreeNode> node) {
		// Replaces the list held; expanded keeps its nodes, so those still present open again.
		superTreeNodes = node;
		notifyDataSetChanged();
	}

	/**
	 * Clears without notifying the list view; it redraws once notifyDataSetChanged runs, for
	 * example through UpdateTreeNode.
	 */
	public void RemoveAll() {
		superTreeNodes.clear();
		expanded.clear();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return superTreeNodes.get(groupPosition).childs.get(childPosition);
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return superTreeNodes.get(groupPosition).childs.size();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Sets the nested list's height to its visible rows: the group row, plus its leaves when
	 * open.
	 */
	private void setListHeight(ExpandableListView list, TreeViewAdapter.TreeNode node,
			boolean open) {
		float density = parentContext.getResources().getDisplayMetrics().density;
		// Height is rows times one rounded row: 3 leaves open give 4 rows, and at density 2 each
		// row is 88 px, so 352 px; closed it is 88 px.
		int rows = open ? node.childs.size() + 1 : 1;
		int height = rows * (int) (TreeViewAdapter.ItemHeight * density + 0.5f);
		list.setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height));
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		final TreeViewAdapter.TreeNode node = superTreeNodes.get(groupPosition).childs
				.get(childPosition);
		// convertView is never reused; a new nested list is built on every call, so open state
		// survives only through expanded.
		final ExpandableListView treeView = new ExpandableListView(parentContext);
		// Indented half a step more than the groups above it.
		TreeViewAdapter treeViewAdapter = new TreeViewAdapter(parentContext,
				TreeViewAdapter.PaddingLeft / 2);
		List<TreeViewAdapter.TreeNode> tmp = treeViewAdapter.GetTreeNode();
		// The node is the nested adapter's only group, which is why position 0 is the one expanded
		// below.
		tmp.add(node);
		treeView.setAdapter(treeViewAdapter);
		// A leaf tap reaches the constructor's listener with the nested list as parent and the
		// leaf object as the tapped view's tag.
		treeView.setOnChildClickListener(stvClickEvent);
		treeView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {
				expanded.add(node);
				setListHeight(treeView, node, true);
			}
		});
		treeView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
			@Override
			public void onGroupCollapse(int groupPosition) {
				expanded.remove(node);
				setListHeight(treeView, node, false);
			}
		});
		boolean open = expanded.contains(node);
		// The height is set before expandGroup, which then fires the expand listener and sets it
		// again for the open state.
		setListHeight(treeView, node, open);
		if (open) {
			treeView.expandGroup(0);
		}
		return treeView;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return superTreeNodes.get(groupPosition).parent;
	}

	@Override
	public int getGroupCount() {
		return superTreeNodes.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		TextView textView = TreeViewAdapter.getTextView(parentContext,
				TreeViewAdapter.PaddingLeft);
		textView.setText(TreeViewAdapter.getText(getGroup(groupPosition)));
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
