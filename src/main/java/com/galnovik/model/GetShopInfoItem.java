/*
 * Holds a shop's owner name, location, phone, introduction and author number.
 */
package com.galnovik.model;

public class GetShopInfoItem {
	public int author;
	public String introduction;
	public String location;
	public String phone;
	public String  username; 
}
