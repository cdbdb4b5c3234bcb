/*
 * Plain holder for one message; every field is a String, ids and on_time included, matching the
 * quoted sample.
 */
package com.galnovik.model;

public class MsgModel_02
{
	/**
	 "receiver":"1248",
	 "msg_id":"10",
	 "uid":"8",
	 "content":"qqqqqq",
	 "on_time":"1399029803",
	 "private_num":"0"
	 */
	public String msg_id;
	public String uid;
	public String username;
	public String userimage;
	public String content;
	public String on_time;
	public String private_num;
}
