/*
 * Plain holder for one shop listing's id, picture path, title and price.
 */
package com.galnovik.model;

/*
 *{ 
	"id":10,  
	"pic":"upload/201312/25/201312251045120882.png",  
	"title":"营养土",  
	"price":"90" 
}
 * 
 */
public class GetPlantsOfShopItem {

	public int id;
	public String pic;
	public String title;
	public String price;
}
