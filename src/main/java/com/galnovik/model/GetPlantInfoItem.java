package com.galnovik.model;

/**
 * Holds one plant listing's fields as public values with no behaviour; picArray is its only array,
 * and id, shopid, uid and pstatus are integers.
 */
public class GetPlantInfoItem
{
	public int id;
	public int shopid;
	public int uid;
	public String username;
	public String userpic;
	public String title;
	public String desc;
	public String credit;
	public String price;
	public String unitprice;
	public String num;
	public String sort;
	public int pstatus;
	public String location;
	public String[] picArray;
	public String views;
	public String phone;
	public String height;
	public String punta;
	public String trunk;
	
}
