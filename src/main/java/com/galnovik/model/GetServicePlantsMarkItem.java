/*
 * Holds one plant comment: ids, author name and avatar, text, time and the reply_name value.
 */
package com.galnovik.model;

public class GetServicePlantsMarkItem {
	public String cid;
	public String p_id;
	public String uid;
	public String username;
	public String content;
	public String time;
	public String useravatar;
	public String reply_name;
}
