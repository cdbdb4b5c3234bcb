/*
 * Parses a shop's new plant list from the shoplist key into GetPlantshopNewlistItem objects.
 * Status and info are read first. The list is only created once status is 1 and shoplist is
 * present, so for any other outcome items stays null and callers must check it. Each element is
 * read through CommonConvert, which maps diameter and ground to plantdiameter and plantground, des
 * to desc and category to sort.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetPlantshopNewlistItems extends BaseJsonItem {

	public static final String TAG = "GetPlantshopNewList";

	/**
	 * Null until a successful parse with a non-null shoplist; an empty array yields an empty,
	 * non-null list.
	 */
	public ArrayList<GetPlantshopNewlistItem> items;

	@Override
	public boolean CreateFromJson(JSONObject json) {
		boolean flag = false;
		try {
			flag = true;
			this.status = json.getInt("status");
			this.info = json.getString("info");
			if (this.status == 1) {
				if (json.isNull("shoplist")) {
					return true;
				}
				items = new ArrayList<GetPlantshopNewlistItem>();
				JSONArray mJsonArray = json.getJSONArray("shoplist");
				int size = mJsonArray.length();
				for (int i = 0; i < size; i++) {
					JSONObject mjson = mJsonArray.getJSONObject(i);
					GetPlantshopNewlistItem item = new GetPlantshopNewlistItem();
					CommonConvert mCccc = new CommonConvert(mjson);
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
					item.plantdiameter = mCccc.getString("diameter");
					item.plantground = mCccc.getString("ground");
					item.location = mCccc.getString("location");
					item.trunk = mCccc.getString("trunk");
					item.num = mCccc.getString("num");
					item.url = mCccc.getString("url");
					item.desc = mCccc.getString("des");
					item.pstatus = mCccc.getInt("pstatus");
					item.sort = mCccc.getString("category");
					item.model = mCccc.getInt("model");
					item.phone = mCccc.getString("phone");
					item.address = mCccc.getString("address");
					items.add(item);
				}
			}
		} catch (Exception e) {
			// Failure sets status to -1 and info to the exception text, then reports and logs the
			// raw JSON and returns false; items may hold a partial list.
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
