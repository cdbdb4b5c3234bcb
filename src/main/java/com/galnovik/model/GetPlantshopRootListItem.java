/*
 * Plain holder for one tree-root listing entry filled by GetPlantshopRootListItems; plantdiameter
 * and plantground take the diameter and ground values.
 */
package com.galnovik.model;

public class GetPlantshopRootListItem {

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

	public String plantdiameter; // //蓬径
	public String plantground;// //地径

	public String url;
	public String desc;
	public int pstatus;
	public String sort;
	public String phone;

}
