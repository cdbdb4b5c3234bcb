/*
 * Holds one stuff category's title and id, filled by the list parser.
 */
package com.galnovik.model;

public class GetStuffCategoryByParentIdItem {

	public String title;
	public int id;
	public GetStuffCategoryByParentIdItem(){
	}
}
