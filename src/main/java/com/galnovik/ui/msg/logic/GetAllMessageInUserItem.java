/*
 * One message in a conversation, filled field by field from the JSON reply.
 */
package com.galnovik.ui.msg.logic;

public class GetAllMessageInUserItem {
	public String msg_id;
	public String Uid;
	public String content;
	public String on_time;
	public String username;
	public String userimage;
}
