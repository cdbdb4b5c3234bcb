/*
 * Holds one category entry; GetPlantCategoryItems sets only id, title and an empty icourl.
 */
package com.galnovik.designer.logic;

public class GetPlantCategoryItem {
	public String id;
	public String plantType;
	public String color;
	public String title;
	public String icourl;
	public String florescence;
}
