/*
 * Holds two strings, adminString and skillString, with no parsing of its own.
 */
package com.galnovik.model;

public class GroupListItem {

	public String adminString;
	public String skillString;
	public GroupListItem(){ 
	}
}
