package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 上门服务
 * { 
     "status": 1,
     "info": "信息获取成功!",
    "data": [
     {
     "uid": "1",
     "username": "...",/用户名称
     "shopid": "1",/店铺id
     "userpic": "upload/201403/05/201403051425055290.jpg",/头像
     "credit": "10",/信用度
     "id": "3",/花木id
     "title": "测试花木3",/花木标题
     "price": "2000",/花木价格
     "unitprice": "5",/元/珠
     "height": "2.3",/2.3米
     "punta": "12",/冠幅
     "location": "北京",/地址
     "trunk": "8",/分枝
     "num": "2",/数量
     
     "url": "upload/201403/11/201403111039025036.jpg",/封面图片缩略图
     "des": "测试数据",/简介
     "pstatus": "1",/1上架0下架
     "category": "大型乔木",/种类
     "phone": "..."/卖家手机
      
     },
    { 
     "uid": "1", 
     "username": "...", 
     "shopid": "1", 
     "userpic": "upload/201403/05/201403051425055290.jpg",
     "credit": "10", 
     "id": "4", 
     "title": "测试花木2", 
     "price": "2000", 
     "unitprice": "5", 
     "height": "2.3", 
     "punta": "12", 
     "location": "北京", 
     "trunk": "8", 
     "num": "2", 
     "url": "upload/201403/11/201403111039025036.jpg", 
     "des": "测试数据", 
     "pstatus": "1", 
     "category": "大型乔木", 
     "phone": "..."
    } 
   ]

 * */

public class GetPlantshopByListItems extends BaseJsonItem {

	/**
	 * This tag differs from the class name, so search reports and logs by this string.
	 */
	public static final String TAG = "GetPlantByshopList";

	public ArrayList<GetPlantshopByListItem> items = new ArrayList<GetPlantshopByListItem>();
	/**
	 * Holds the most recently parsed entry, which is also the last element of items.
	 */
	GetPlantshopByListItem item;
	@Override
	public boolean CreateFromJson(JSONObject json) {
		boolean flag = false;
		try {
			flag = true;
			this.status = json.getInt("status");
			this.info = json.getString("info");
			if (this.status == 1) {
				// With status 1 the data key is required; if it is missing the parse throws and
				// returns false.
				JSONArray mJsonArray = json.getJSONArray("data");
				int size = mJsonArray.length();
				for (int i = 0; i < size; i++) {
					item = new GetPlantshopByListItem();
					JSONObject mjson = mJsonArray.getJSONObject(i);
					CommonConvert mCccc = new CommonConvert(mjson);
					// The sample sends uid, shopid, id and pstatus as quoted strings. They are
					// read through CommonConvert.getInt, not the strict getter.
					item.uid = mCccc.getInt("uid");
					item.username = mCccc.getString("username");
					item.shopid = mCccc.getInt("shopid");
					item.userpic = mCccc.getString("userpic");
					item.credit = mCccc.getString("credit");
					item.id = mCccc.getInt("id");
					item.title = mCccc.getString("title");
					item.price = mCccc.getString("price");
					item.unitprice = mCccc.getString("unitprice");
					item.height = mCccc.getString("height");
					item.punta = mCccc.getString("punta");
					item.location = mCccc.getString("location");
					item.trunk = mCccc.getString("trunk");
					item.num = mCccc.getString("num");
					item.url = mCccc.getString("url");
					// The JSON key des fills desc, and category fills sort. A rename on either
					// side has to keep this mapping.
					item.desc = mCccc.getString("des");
					item.pstatus = mCccc.getInt("pstatus");
					item.sort = mCccc.getString("category");
					item.phone = mCccc.getString("phone");
					items.add(item);
				}
			}
		} catch (Exception e) {
			flag = false;
			this.status = -1;
			this.info = e.toString();
			BtAPP.getInstance().ReportError(
					TAG + "error:\n" + e.toString() + "\nresult:\n"
							+ json.toString());
			Log.Exception(TAG, e);
		}
		return flag;
	}

}
