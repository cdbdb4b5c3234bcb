/*
 * Holds only the name of one grid detail entry.
 */
package com.galnovik.model;

public class StuffGridDetailItem {

	public String name;

}
