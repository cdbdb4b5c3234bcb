package com.galnovik.ui.my.logic;

/**
 * One root category entry built by GetStuffCategoryRootItems, with title, id, pic and intro.
 */
public class GetStuffCategoryRootItem {

	public String title;
	public String pic;// 画分类LOGO

	public int id;
	public String intro;// 画分类描述

}
