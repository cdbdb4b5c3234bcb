package com.galnovik.model;

/**
 * 筛选Item项
 */
public class GetArticleTypeItem {
	/**
	 * One filter option, with icourl and pic kept as the strings received.
	 */
	public int id;                    // id
	public String typename;           // 名称
	public String icourl;			  // icon
	public String pic;				  // 主页图片
	public String title;			  // 标题
}
