package com.galnovik.model;

/**
 * Like WaterFallItem without enName; cnName, price and desc start as empty strings.
 */
public class WaterFallItemdrawing {

	public int ID;			//款式id
	public int W;			//宽度
	public int H;			//高度
	public String url;		//图片Url
	public String cnName = "";
	public String price = "";	//图片描述
	public String desc = ""; //描述
	public int model;
	public int type;  //type， 0代表自由项目
	public int fw; //就是V_price
	public int fh; //就是V_price_c
	
	public int catid; //分类id(个人项目分类的时候用)v_category_id
	
}
