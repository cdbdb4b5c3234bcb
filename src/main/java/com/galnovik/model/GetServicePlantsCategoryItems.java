/*
 * Parses a plant category list response into category objects plus a matching list of their
 * titles. CreateFromJson reads status and info, and only when status is 1 walks the data array.
 * Any exception sets status to -1, puts the exception text in info, passes it to ReportError and
 * returns false.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetServicePlantsCategoryItems extends BaseJsonItem {

	public static final String TAG = "GetServicePlantsCategoryItems";
	/**
	 * type and data grow in step, so data.get(i) is type.get(i).title; both are created once and
	 * only appended to, so repeated calls accumulate.
	 */
	public ArrayList<GetServicePlantsCategoryItem> type;
	public ArrayList<String> data;

	public GetServicePlantsCategoryItems() {
		type = new ArrayList<GetServicePlantsCategoryItem>();
		data = new ArrayList<String>();
	}

	@Override
	public boolean CreateFromJson(JSONObject result) {
		boolean ret = true;
		try {

			status = result.getInt("status");
			info = result.getString("info");
			if (status == 1) {
				// 3.状态=1，则读出array data
				JSONArray array = result.getJSONArray("data");
				int lengh = array.length();
				for (int i = 0; i < lengh; i++) {
					JSONObject tempobj = array.getJSONObject(i);
					CommonConvert convert = new CommonConvert(tempobj);
					GetServicePlantsCategoryItem item = new GetServicePlantsCategoryItem();
					item.title = convert.getString("title");
					item.id = convert.getInt("id");
					type.add(item);
					data.add(item.title);
				}
			}
		} catch (Exception ex) {
			ret = false;
			status = -1;
			info = ex.toString();
			BtAPP.getInstance().ReportError(
					"GetServicePlantsCategoryItems" + "error:\n"
							+ ex.toString() + "\n" + "result:\n"
							+ result.toString());
			Log.Exception(TAG, ex);
		}
		return ret;
	}

}
