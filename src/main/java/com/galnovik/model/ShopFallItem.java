package com.galnovik.model;

/**
 * Plain holder; cnName, price and content start as empty strings, the rest take Java defaults.
 */
public class ShopFallItem {

	public int ID;			//款式id
	public int fw;			//就是V_price
	public int fh;			//就是V_price_c
	public int P;
	public int H;			//高度
	public int catid;		//分类id(个人项目分类的时候用)v_category_id
	public String url;		//图片Url
	public String cnName = "";
	public String price = "";	//图片描述
	public String content = ""; //类别
	public int model;
	public int type;		//1客户交付的图
	public int p_num;
	
}
