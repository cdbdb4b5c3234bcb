/*
 * Parses a waterfall listing response into WaterFallItemno entries held in items, following the
 * same steps as GetPlantsOfServiceItems. After status and info are read, only a status of 1
 * continues. A null or missing data key returns true with no entries. Each element's width,
 * height, title, id, picture path and price are read through CommonConvert into a new item.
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
 * "data":[   {    "id":10,    "width":"ddd",    "height":"ssd",    "title":"营养土",  
 * "pic":"upload/201312/25/201312251045120882.png",  
 * "price":"90.0"   },   {    "id":"2",    "width":"ddd",    "height":"ssd",
 *  "title":"营养土",  
 *  "pic":"upload/201312/25/201312251023448485.jpg",  
 *  "price":"98.0"   }  ] }
 */
public class GetPlantsOuServiceItems extends BaseJsonItem {

	/**
	 * This tag string matches the one in GetPlantsOfServiceItems, so error reports and logs from
	 * both parsers carry the same label.
	 */
	public static final String TAG = "GetPlantsOfService";
	public ArrayList<WaterFallItemno> items = new ArrayList<WaterFallItemno>();
	public WaterFallItemno item;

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
				JSONArray jsonItems = null;
				jsonItems = json.getJSONArray("data");
				int i = jsonItems.length();
				for (int lenght = 0; lenght < i; lenght++) {
					CommonConvert jsonobj = new CommonConvert(jsonItems
							.getJSONObject(lenght));
					item = new WaterFallItemno();
					// 宽度
					item.W = (int) jsonobj.getInt("width");
					// 高度
					item.H = (int) jsonobj.getInt("height");

					item.cnName = jsonobj.getString("title");
					item.ID = jsonobj.getInt("id");
					item.url = jsonobj.getString("pic");
					item.price = jsonobj.getString("price");
					items.add(item);
				}
			}
		} catch (Exception e) {
			// Any exception leaves status -1 and the exception text in info before the raw JSON is
			// reported.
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
