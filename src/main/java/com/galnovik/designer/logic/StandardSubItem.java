/*
 * Plain data holder with public fields and no behaviour of its own.
 */
package com.galnovik.designer.logic;

public class StandardSubItem {
	public int id;
	public String parent;
	public String title;
	public String subtitle;
	public int version;

}
