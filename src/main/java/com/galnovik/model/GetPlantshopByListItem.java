/*
 * Plain holder for one plant listing entry with seller data; sort holds the category value and
 * desc the description text.
 */
package com.galnovik.model;

public class GetPlantshopByListItem {
	public int uid;
	public String username;
	public int shopid;
	public String userpic;
	public String credit;
	public int id;
	public String title;
	public String price;
	public String unitprice;
	public String height;
	public String punta;
	public String location;

	public String trunk;
	public String num;
	public String url;
	public String desc;
	public int pstatus;
	public String sort;
	public String phone;
}
