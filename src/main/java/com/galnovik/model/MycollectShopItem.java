/*
 * Holds one shop entry from MycollectShopItems; every field is a String, ids included.
 */
package com.galnovik.model;

public class MycollectShopItem
{
	public String shop_id;
	public String shop_name;
	public String shop_star;
	public String userimage_url;
	public String uid;
}
