package com.galnovik.model;

/**
 * Holds one favourite shop; shopid comes from key id, userpic from pic.
 */
public class GetFavShopItem
{
	public int shopid;
	public int uid;
	public String username;
	public String userpic;
	public String credit;
	public String skill;
	public int isfree;

}
