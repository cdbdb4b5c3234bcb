package com.galnovik.model;

/**
 * Holds one comment; time holds Util.convertTime's output, not the raw number.
 */
public class GetNeedCommentItem
{
	public String userid;
	public String cid;
	public String username;
	public String reply_name;
	public String comment;
	public String time;
	public String userpic;
	public String p_id;
	public String picurl;  //需求图片

}
