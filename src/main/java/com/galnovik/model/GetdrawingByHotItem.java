/*
 * Holds the title, h_id and picture url of one entry.
 */
package com.galnovik.model;

// 设计师我的热门作品
public class GetdrawingByHotItem {

	public String title;
	public int h_id;
	public String picurl;
	
	public GetdrawingByHotItem(){
		
	}
}
