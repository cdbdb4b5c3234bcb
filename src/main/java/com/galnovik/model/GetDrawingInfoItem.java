package com.galnovik.model;

/**
 * Holds the single drawing record filled by GetDrawingInfoItems, each field read from the key of
 * the same name in the response.
 */
public class GetDrawingInfoItem
{
	public int uid;
	public String username;
	public String h_id;
	public String title;

	public String explain;
	public String url;// 户型主界面URL
	public int reply;
	public int focus_num;
	public int praise;
	public String views;
	public String caseid; // 案例ID
	public String style; // 风格
	public String style_name; // 户型风格
	public String case_name; // 案例名称
	public String design_from; // 设计来源
	public String construction; // 施工方
	public String design_mobile;
	public String construction_mobile;// 施工方电话
	public String on_time;

}
