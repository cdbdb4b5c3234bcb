/*
 * Holds one article's id, title, subtitle, body text and version number, as filled by
 * ArticleContentItems.
 */
package com.galnovik.model;

/**
 * 文章内容条目
 */
public class ArticleContentItem {
	public int aid;
	public String title;
	public String subtitle;
	public String content;
	public int version;
}
