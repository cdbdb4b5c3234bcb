/*
 * Holds one drawing entry; MyDrawingItems fills title, picurl, pic, id and caseid,
 * MyDrawingSaveItems fills id, pic and title, and neither sets uid.
 */
package com.galnovik.model;

public class MyDrawingModel
{
	/*
	 *     "picurl":"http:\/\/192.168.0.114\/uploads\/atlas\/20140227\/1393480779139411.jpg",
	 *     "pic":"http:\/\/192.168.0.114\/uploads\/atlas\/20140227\/1393480779139411.jpg",
			"title":"平面方案",
			"id":"40",
			"caseid":"41"
			*/
	public String picurl;
	public String pic;
	public String title;
	/**
	 * 成果id
	 */
	public int id;
	/**
	 * 图纸id
	 *
	 */
	public int caseid;
	/***
	 * 设计师id
	 */
	public int uid;
}
