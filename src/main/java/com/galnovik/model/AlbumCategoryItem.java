/*
 * Holds one category entry's display title and numeric id, as filled by AlbumCategoryItems.
 */
package com.galnovik.model;

/**
 * 户型分类条目Title
 */
public class AlbumCategoryItem {
	public String title;
	public int id;
}
