package com.galnovik.model;

/***单个木种信息****/
/**
 * { "status": 1, "info": "信息获取成功!", "character": "软枝",/性状 "habit": "栽培",/生长
 * "alias": "爆竹柳",/别名 "region": "分部地区",/分部地区 "color": "颜色",/颜色 "florescence":
 * "四月花期",/花期 "picarray": [ { "id": 152, "url":
 * "upload/201406/26/201406261026204412.JPG" }, { "id": 163, "url":
 * "upload/201406/26/201406261026204413.JPG" }, { "id": 176, "url":
 * "upload/201406/26/201406261026204414.JPG" } ] }
 */
public class GetSerPlantInfoItem {


	/**
	 * Summary fields of one plant species. comment and sellnum are counts held as ints.
	 * GetSerPlantInfoItems keeps its own copies of these fields and does not fill this type.
	 */
	public String cnname;
	public String sciname;
	public String fatalism;
	public int id;
	public int comment;// 评论
	public int sellnum;// 购买意向
	public String picUrl;
	public String habit;
	

}
