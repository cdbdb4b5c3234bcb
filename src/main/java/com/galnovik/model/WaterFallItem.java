/*
 * Data for one picture tile: numeric ID, W, H and url sit beside string fields such as id, width
 * and height. ShowItems sets only ID, W, H, url and catid.
 */
package com.galnovik.model;

public class WaterFallItem {

	public int ID;			//款式id
	public int W;			//宽度
	public int H;			//高度
	public String url;		//图片Url
	public String cnName = "";
	public String enName = "";
	public String price = "";	//图片描述
	public String desc = ""; 	//描述
	public String id, width, height , praise , collect_num, picurl;
	public String category_name , time,title, sciname;
	public int model;
	public int type,is_original,area_ID,category_ID,istop,pic_num;  //type， 1代表自由项目
	public int fw; //就是V_price
	public int fh; //就是V_price_c
	
	public int catid; //分类id(个人项目分类的时候用)v_category_id
	
	public String area_name;
}
