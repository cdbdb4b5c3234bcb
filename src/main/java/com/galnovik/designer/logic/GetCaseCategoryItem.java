/*
 * Plain holder for one category entry, filled field by field by GetCaseCategoryItems.
 */
package com.galnovik.designer.logic;

/**
 * 案例的行业
 */
public class GetCaseCategoryItem{
	public String indus_id;//行业id
	public String icourl;//行业图标目录
	public String indus_name;//行业名称
	public  GetCaseCategoryItem() {
		super();
	}
}
