/*
 * Pairs an untyped parent with an untyped child list that starts empty.
 */
package com.galnovik.expandablelistview;

import java.util.ArrayList;
import java.util.List;

public class TreeNode {
	public List<Object> childs = new ArrayList<Object>();// 子
	public Object parent;// 父
}
