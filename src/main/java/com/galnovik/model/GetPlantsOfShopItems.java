/*
 * Parses a shop listing response into WaterFallItem entries collected in items. Status and info
 * are read first, and only a status of 1 leads on to the data array. A null or missing data key
 * returns true with items empty. Each element gets a new item filled through CommonConvert with
 * width, height, id, model, title, picture path and price.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 瀑布流
 * {
 * "status":1,
 * "info":"",
 * "data":[
 * 	{
 * 		"id": 1,
 * 		"model": 1,
 * 		"pic": "upload/201403/07/201403071411497190.jpg",
 * 		"title": "1月底进口四川海洋型秋色女贞卫队行道树",
 * 		"price": "666.0"
 * 	}, 
 * 	{
 * 		"id": 2,
 * 		"model": 2,
 * 		"pic": "upload/201403/07/201403071405192684.jpg",
 * 		"title": "第二条测试信息",
 * 		"price": "205.0"
 * 	}
 * ]
 * }
 */
public class GetPlantsOfShopItems extends BaseJsonItem {

	public static final String TAG = "GetPlantsOfShopItems";

	public ArrayList<WaterFallItem> items = new ArrayList<WaterFallItem>();

	@Override
	public boolean CreateFromJson(JSONObject json) {
		boolean flag = false;
		try {
			flag = true;
			this.status = json.getInt("status");// status:1为成功，-1为失败
			this.info = json.getString("info");
			if (this.status == 1) {
				if (json.isNull("data")) {
					return true;
				}
				JSONArray jsonItems = json.getJSONArray("data");
				int i = jsonItems.length();
				for (int lenght = 0; lenght < i; lenght++) {
					JSONObject jsonobj = jsonItems.getJSONObject(lenght);
					WaterFallItem item = new WaterFallItem();
					CommonConvert jsonCon = new CommonConvert(jsonobj);
					// 宽度
					item.W = (int) jsonCon.getInt("width");
					// 高度
					item.H = (int) jsonCon.getInt("height");
					item.ID = jsonCon.getInt("id");
					// model is copied alongside the display fields; the sample response above
					// shows the values 1 and 2.
					item.model = jsonCon.getInt("model");// 状态
					item.cnName = jsonCon.getString("title");
					item.url = jsonCon.getString("pic");
					item.price = jsonCon.getString("price");

					items.add(item);
				}
			}
		} catch (Exception e) {
			// On failure, status becomes -1 and info the exception text, and the raw JSON is
			// reported and logged before false is returned; entries added before the exception
			// remain in items.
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
