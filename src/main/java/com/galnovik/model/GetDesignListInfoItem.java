package com.galnovik.model;

/**
 * Holds one designer entry parsed by GetDesignListInfoItems; total_num is filled from the JSON key
 * total.
 */
public class GetDesignListInfoItem
{
	public String uid;
	public String truename;
	public String indus_name;
	public String total_num;
	public String picurl;

}
