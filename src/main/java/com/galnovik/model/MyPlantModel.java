/*
 * Holds one plant entry; MyPlantItems and MyPlantSaveItems each fill a subset from differing keys,
 * and neither sets plantCateId, plantUnitId, plantPhone, smallpicarray, picarray or category.
 */
package com.galnovik.model;

public class MyPlantModel
{
//苗木
	public int plantId;
	public String plantImg;
	public String plantName;
	public int plantStatus;
	public String plantStandard;
	public String plantPrice;
	public String plantUnit;
	public String plantRegion;
	public int plantNum;
	public String plantCate;
	public String plantType;
	public int    plantCateId;
	public String plantUnitId;
	public String plantDesc;
	public String plantPhone;

	public String smallpicarray;
	public String picarray;
	public int category;

	public String punta;
	public String trunk;
	public String plantheight;
	public String plantdiameter;
	public String plantground;
}
