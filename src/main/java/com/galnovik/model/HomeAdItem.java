package com.galnovik.model;

/**
 * 广告对象
 */
public class HomeAdItem {
	/**
	 * 广告id
	 */
	public int id;
	/**给定的宽*/
	public int w;
	/**给定的高*/
	public int h;
	/**广告标题*/
	public String title;
	/**广告url*/
	public String adurl;
	/**广告类型	Shop：商家， designer：设计师*/
	public String app_type;
	/**商家设计师的appuid*/
	public int uid;
	/**商家设计师的username*/
	public String username;
	/**商家设计师的shopid*/
	public int shopid;
	/**商家设计师的userpic图片url*/
	public String pic;
	/**商家设计师的认证说明*/
	public String credit;
	/**url访问地址*/
	public String url;
}
