/*
 * Plain holder for one plant category entry filled by GetPlantTypeItems.
 */
package com.galnovik.model;

public class GetPlantTypeItem {
	public int indus_id;
	public String indus_name;
	public String icourl;
	public String pic;
	public String indus_intro;
}
