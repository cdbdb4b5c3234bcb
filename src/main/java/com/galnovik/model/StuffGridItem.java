/*
 * Holds one grid entry's name, picture url and numeric id.
 */
package com.galnovik.model;

public class StuffGridItem {

	public String name;
	public String url;
	public int id;
}
