package com.galnovik.ui.my.logic;

/**
 * One unit option, an id with its display title, built by GetUnitItems.
 */
public class GetUnitItem {

	public int id;
	public String title;

}
