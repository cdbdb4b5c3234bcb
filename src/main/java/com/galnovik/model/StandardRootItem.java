/*
 * One category entry with its top-level name, its pinyin initials in py, and a data version.
 */
package com.galnovik.model;

public class StandardRootItem {

	// 元素ID
	public int id;
	
	// 元素的分费类名称
	public String title;
	
	// 元素的父级分类名称
	public String maintitle;
	
	// 一级分类名称	
	public String titleone;
	
	// 分类的首字母
	public String py;
	
	// 数据版本
	public int version;
	
	@Override
	public String toString() {
		return "StandardRootItem [title=" + title + ", py=" + py + "]";
	}
	
}
