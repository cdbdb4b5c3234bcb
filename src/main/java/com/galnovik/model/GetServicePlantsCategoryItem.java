package com.galnovik.model;

/*{
				"id": "1",
				"title": "马路"
			},
			{
				"id": "2",
				"title": "街角"
			}*/
public class GetServicePlantsCategoryItem {

	/**
	 * id is held as an int while the sample sends it as a quoted string such as "1".
	 */
	public int id;
	public String title;

}
