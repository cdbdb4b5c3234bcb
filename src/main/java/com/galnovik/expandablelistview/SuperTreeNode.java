/*
 * Pairs an untyped parent with a list of TreeViewAdapter.TreeNode children that starts empty.
 */
package com.galnovik.expandablelistview;

import java.util.ArrayList;
import java.util.List;

public class SuperTreeNode {
	public List<TreeViewAdapter.TreeNode> childs = new ArrayList<TreeViewAdapter.TreeNode>();// 子
	public Object parent; //父
}
