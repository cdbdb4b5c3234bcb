/*
 * Holds an id, name and picture url; IndustryListItems fills id and name.
 */
package com.galnovik.model;

public class MapItem {
	public int id;
	public String name;
	public String pic;
}
