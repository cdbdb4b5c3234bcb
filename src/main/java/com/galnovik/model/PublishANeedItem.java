/*
 * Plain holder for a published need: title, categories, poster's ID, name, phone and area.
 */
package com.galnovik.model;

public class PublishANeedItem {
	public String art_title;		// 需要标题
	public String category;			//词语的分类，后台自动获取
	public String categorysell;		//销售的分类
	public int userid;				//发表用户ID
	public String username;
	public String phone;
	public String area;             //地区
}
