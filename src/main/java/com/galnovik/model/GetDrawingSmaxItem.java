package com.galnovik.model;

/**
 * Holds one drawinglist entry; its status string is separate from the response status.
 */
public class GetDrawingSmaxItem
{
	public int sid;
	public String hid;
	public String pic;
	public String status;
	public String surl;
	public String stitle;

}
