package com.galnovik.model;

/*
 * { "id": "1", "pic": "upload/201403/06/201403061639385320.jpg",
 * "title": "给市政绿化提供骨灰级绿化" , "price": "191.1" }
 */
public class GetPlantsOfServiceItem {

	/**
	 * One service listing. price stays the sent string, such as "191.1", and is not parsed to a
	 * number.
	 */
	public int id;
	public String pic;
	public String title;
	public String price;

}
