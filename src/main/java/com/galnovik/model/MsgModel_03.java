package com.galnovik.model;

public class MsgModel_03
{
	/**
	 * "comment_id":"279",
	 "obj_id":"758",
	 "obj_type":"product",
	 "uid":"183",
	 "p_id":"0",
	 "content":"哈哈",
	 "on_time":"1399022397",
	 "private_num":"1"
	 */

	public int comment_id;
	/**
	 * Ids are ints here, although the sample reply sends them as quoted strings.
	 */
	public int obj_id;
	public String obj_type;
	public int uid;
	public String username;
	public String userimage;
	public int p_id;
	public String content;
	public String on_time;
}
