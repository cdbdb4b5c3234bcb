/*
 * Plain holder for one remark's url, name, time as a long, user id and content.
 */
package com.galnovik.model;

public class PlantRemarkModel
{
	public String url;
	public String name;
	public long time;
	public int userid;
	public String content;
}
