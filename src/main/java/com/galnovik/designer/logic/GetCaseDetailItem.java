/*
 * Plain holder for one case entry; every field is a string, including width and height.
 */
package com.galnovik.designer.logic;

/**
 * 案例详情
 * */
public class GetCaseDetailItem {
	public String h_id;//案例ID
	public String height;//图片高
	public String width;//图片宽度
	public String picurl;//图片路径
	public String title;//案例标题
	public String useravatar;//用户头像
	public String uid;//uid
	public String username;//用户名
	public GetCaseDetailItem() {
		super();
	}
}
