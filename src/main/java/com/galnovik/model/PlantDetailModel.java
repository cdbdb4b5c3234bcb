/*
 * Plain holder for one plant's details, with length, height, width, price, status and user id
 * typed int and name, pic and content typed String.
 */
package com.galnovik.model;

public class PlantDetailModel
{
	//"plantname":"水稻1","pic":"http:\/\/192.168.0.114\/uploads\/product\/20140304\/139392618938607.png","plantheight":"0厘米","plantwidth":"0厘米",
	// "plantprice":"0.000元\/棵","plantcontent":"haisjjjqu","plantstatus":"1"
	public int length;
	public String name;
	public String pic;
	public int height;
	public int width;
	public int price;
	public String content;
	public int plantStatus;
	public int userid;
}
