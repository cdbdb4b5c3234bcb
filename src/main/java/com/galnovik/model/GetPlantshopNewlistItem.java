package com.galnovik.model;

/**
 * { "status": 1, "info": "信息获取成功!", "shoplist": [ { "uid": "1", "username":
 * "...", "shopid": "1", "userpic":
 * "upload/201403/05/201403051425055290.jpg", "credit": "10", "id": "8",
 * "title": "局部缺红", "price": "30", "unitprice": "元/株", "height": "50cm",
 * "punta": "0", "diameter": "500", "ground": "500", "location": "北京", "trunk":
 * "1", "num": "40", "url": "upload/201403/11/201403111039025036.jpg", "des":
 * "测试数据", "pstatus": "1", "category": "部分红叶李" }, { "uid": "1", "username":
 * "...", "shopid": "1", "userpic":
 * "upload/201403/05/201403051425055290.jpg", "credit": "10", "id": "7",
 * "title": "灌木红叶石楠", "price": "88888", "unitprice": "元/株", "height": "500",
 * "punta": "500", "diameter": "500", "ground": "5", "location": "北京", "trunk":
 * "0", "num": "50", "url": "upload/201403/11/201403111039025036.jpg", "des":
 * "测试数据", "pstatus": "1", "category": "体验馆" } ] }
 */
public class GetPlantshopNewlistItem {
	/**
	 * One entry of the shoplist array. plantdiameter and plantground hold the JSON keys diameter
	 * and ground. model, phone and address are read as well, though the sample leaves them out.
	 */
	public int uid;
	public String username;
	public int shopid;
	public String userpic;
	public String credit;

	public int id;

	public String title;
	public String price;
	public String unitprice;
	public String height;
	public String punta;
	public String plantdiameter;
	public String plantground;
	public String location;

	public String trunk;
	public String num;
	public String url;
	public String desc;
	public int pstatus;
	public String sort;
	public int model;
	public String phone;
	public String address;

}
