/*
 * Holds the plant fields parsed for a tag, including its picture count.
 */
package com.galnovik.model;

public class GetTagInfoItem {
	
	public int plants_id;
	public String s_title;
	public String scient_name;
	public String to_use;
	public String alias;
	public String fatalism;
	public String pic_num;
}
