/*
 * Parses child categories from the data array into parallel lists and pads two of them so a
 * three-column grid stays even. type and data receive blank entries with id -1 until this call's
 * additions reach a multiple of three, while typeid lists only real ids and length keeps the
 * unpadded server count. The item field ends up holding the last object built, which may be a
 * blank pad.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetStuffCategoryByParentIdItems extends BaseJsonItem {

	public static final String TAG = "GetStuffCategoryItems";
	public ArrayList<GetStuffCategoryByParentIdItem> type;
	public ArrayList<String> data;
	public ArrayList<Integer> typeid;
	public GetStuffCategoryByParentIdItem item;
	/**
	 * Set only when status is 1 and data is present; it counts real entries, not pads.
	 */
	public int length;
	public GetStuffCategoryByParentIdItems(){
		type = new ArrayList<GetStuffCategoryByParentIdItem>();
		 data = new ArrayList<String>();
		 typeid = new ArrayList<Integer>();
	}
	
	@Override
	public boolean CreateFromJson(JSONObject result) {
		boolean ret = true;
		try {

			status = result.getInt("status");
			info = result.getString("info");
			if (status == 1 && !result.isNull("data")) {
				// 3.状态=1，则读出array data
				
				JSONArray array = result.getJSONArray("data");
				length = array.length();
				for (int i = 0; i < length; i++) {
					JSONObject tempobj = array.getJSONObject(i);
					CommonConvert convert = new CommonConvert(tempobj);
					item = new GetStuffCategoryByParentIdItem();
					item.title = convert.getString("title");
					item.id = convert.getInt("id");
					type.add(item);
					typeid.add(item.id);
					data.add(item.title);
				}
				// 补齐空项，使总数为3的倍数
				if(length % 3 == 1){
					for (int i = 0; i < 2; i++) {
					 item = new GetStuffCategoryByParentIdItem();
					item.title = "";
					item.id = -1;
					type.add(item);
					data.add(item.title);
					}
				}
				if(length % 3 == 2){
					item = new GetStuffCategoryByParentIdItem();
					item.title = "";
					item.id = -1;
					type.add(item);
					data.add(item.title);
				}
			}
		} catch (Exception ex) {
			ret = false;
			status = -1;
			info = ex.toString();
			BtAPP.getInstance().ReportError(
					"GetStuffCategoryItems" + "error:\n"
							+ ex.toString() + "\n" + "result:\n"
							+ result.toString());
			Log.Exception(TAG, ex);
		}
		return ret;
	}

}
