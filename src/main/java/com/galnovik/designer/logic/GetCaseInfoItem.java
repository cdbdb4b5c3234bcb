package com.galnovik.designer.logic;

/**
 * "specific" entries fill the picture and size fields, and nested "small" entries fill title,
 * sciname, alias and pid.
 */
public class GetCaseInfoItem{
    public String width_small;
    public String picurl;
    public String picurl_small;
    public String height_small;
	public String explain;//描述
    public String h_id;//案例id
    public String width;//宽
    public String height;//高
	public String title;//标题
    public String sciname;//拉丁文名
    public String alias;//俗名
    public String pid;//植物id
}
