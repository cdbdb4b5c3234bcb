package com.galnovik.model;

/**
 * 招标Item项
 *
 */
public class GetBidListInfoItem {

	/**
	 * endtime, mobile and bid_content are set only by GetBidDetailItems.
	 */
	public String title;			//招标名称
	public int id;		                //当前条目ID
	public String time;                  //开始时间
	public String address;               //招标地址
	public String tender;		       	 //招标单位
	public String endtime;  			 //结束时间
	public String mobile;
	public String bid_content;
}
