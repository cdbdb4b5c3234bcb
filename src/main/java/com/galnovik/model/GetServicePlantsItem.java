/*
 * Plain holder for one plant's size, names, picture and id.
 */
package com.galnovik.model;

public class GetServicePlantsItem {
	public int Height;
	public String Sciname;
	public int Width;
	public int id;
	public String pic;
	public String title;
}
