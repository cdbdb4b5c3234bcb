package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

// 获取内顺花木信息
/*
 * {  "status": 1,  "info": "信息获取成功!",  "price": "2000",/价格  
 * "unitprice": "5",/元/珠  
 * "height": "2.3",/2.3米  
 * "punta": "12",/冠幅  
 * "location": "河北",/地址  
 * "address": "...",/详细地址  
 * "trunk": "8",/分枝  
 * "num": "2",/数量  
 * "views": "浏览量  20",  "des": "测试",/简介  
 * "pstatus": 1,/是否上/架  
 * "category": "大型乔木",/植物位置分类  
 * "picarray": [   {    "id": 4,    "url": "upload/201406/13/201406131546293579.jpg"   } ] } 
 */
public class GetPlantInfoItems extends BaseJsonItem {

	public static final String TAG = "GetPlantInfoItems";

	public GetPlantInfoItem InfoItem = new GetPlantInfoItem();
	public ArrayList<String> picItem = new ArrayList<String>();

	/**
	 * Fills InfoItem and picItem from one plant's detail response. Returns true on success. On any
	 * exception it returns false, sets status to -1 and puts the exception text in info. Fields
	 * read before the failure keep their values.
	 */
	public boolean CreateFromJson(JSONObject result) {
		boolean flag = false;
		try {
			flag = true;
			// status and info use the strict JSONObject getters, so if either key is missing the
			// parse fails.
			this.status = result.getInt("status");
			this.info = result.getString("info");
			CommonConvert jsoncon = new CommonConvert(result);
			/***** 卖家 ********/
			this.InfoItem.uid = jsoncon.getInt("uid");// 用户id
			this.InfoItem.username = jsoncon.getString("username");// 用户名称
			this.InfoItem.shopid = jsoncon.getInt("shopid");// 店铺id
			this.InfoItem.userpic = jsoncon.getString("userpic");// 头像
			this.InfoItem.credit = jsoncon.getString("credit");// 信用度
			/******* 花木信息 *******/
			this.InfoItem.id = jsoncon.getInt("id");// 花木id
			this.InfoItem.title = jsoncon.getString("title");// 花木标题
			this.InfoItem.price = jsoncon.getString("price");// 花木价格
			this.InfoItem.unitprice = jsoncon.getString("unitprice");// 单位 元/珠
			this.InfoItem.height = jsoncon.getString("height");// 高度
			this.InfoItem.punta = jsoncon.getString("punta");// 冠幅
			this.InfoItem.location = jsoncon.getString("location");// 位置
			this.InfoItem.trunk = jsoncon.getString("trunk");// 分枝
			this.InfoItem.num = jsoncon.getString("num");// 数量
			this.InfoItem.views = jsoncon.getString("views");// 浏览量
			this.InfoItem.desc = jsoncon.getString("des");// 简介
			this.InfoItem.pstatus = jsoncon.getInt("pstatus");// 状态 0下架 1上架
			this.InfoItem.sort = jsoncon.getString("category");// 所在位置 大型花木
			this.InfoItem.phone = jsoncon.getString("phone");// 卖家手机
			// Seller and plant fields are filled whatever the status. Only the picture list
			// depends on status 1, and then picarray must be present or the parse fails.
			if (this.status == 1) {
				JSONArray mJsonArray = result.getJSONArray("picarray");
				int size = mJsonArray.length();
				for (int i = 0; i < size; i++) {
					JSONObject iscount = mJsonArray.getJSONObject(i);
					jsoncon = new CommonConvert(iscount);
					String localpath = jsoncon.getString("url");
					// Only each picture's url is kept; its id is dropped. Entries are appended, so
					// a second call adds to the first call's list.
					picItem.add(localpath);
				}
			}
		} catch (Exception e) {
			flag = false;
			this.status = -1;
			this.info = e.toString();
			// The raw response goes into the report, so the failing payload can be inspected.
			BtAPP.getInstance().ReportError(
					"GetPlantInfoItems" + "error:\n" + e.toString()
							+ "\nresult:\n" + result.toString());
			Log.Exception(TAG, e);
		}
		return flag;
	}
}
