/*
 * One advertisement entry built by GetStuffAdsItems, where pic comes from the reply's userpic key
 * and w and h are integers.
 */
package com.galnovik.ui.my.logic;

public class GetStuffAdsItem {

	public int id;
	public String pic;
	public String url;
	public int uid;
	public String username;
	public int shopid;
	public String credit;
	public int w;
	public int h;
	public String title;// 图文
	public String adurl;// adurl
	public String app_type;// app_type

}
