/*
 * Holds one row of an article list: its id, title and subtitle, as filled by ArticleListItems.
 */
package com.galnovik.model;

/**
 * 文章列表条目
 */
public class ArticleListItem {
	public String title;
	public String subtitle;
	public int id;
}
