/*
 * Parses a plant category list into GetPlantTypeItem entries collected in items. Status and info
 * are read first, and only a status of 1 leads on to the data array. Each element is read through
 * CommonConvert, and its icon path is made absolute. Any exception switches the object to the
 * failure state and reports the raw JSON.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetPlantTypeItems extends BaseJsonItem {
	private static String TAG = "GetPlantTypeItems";
	public ArrayList<GetPlantTypeItem> items = new ArrayList<GetPlantTypeItem>();
	/**
	 * Scratch reference reassigned for each element; after parsing it points at the last entry
	 * added.
	 */
	GetPlantTypeItem item;
	@Override
	public boolean CreateFromJson(JSONObject json) {
		boolean flag = false;
		try {
			flag = true;
			this.status = json.getInt("status");
			this.info = json.getString("info");
			if (this.status == 1) {
				// A missing or null data key throws here, so the call ends in the failure path.
				JSONArray mJsonArray = json.getJSONArray("data");
				int size = mJsonArray.length();
				for (int i = 0; i < size; i++) {
					item = new GetPlantTypeItem();
					JSONObject mjson = mJsonArray.getJSONObject(i);
					CommonConvert mCommonConvert = new CommonConvert(mjson);
					item.indus_id = mCommonConvert.getInt("indus_id");
					item.indus_name = mCommonConvert.getString("indus_name");
					// The relative icon path is prefixed with the server's base address, so a
					// value like upload/x.png becomes an absolute URL.
					item.icourl = "http://www.nursery.example" + mCommonConvert.getString("icourl");
					item.pic = mCommonConvert.getString("pic");
					item.indus_intro = mCommonConvert.getString("indus_intro");
					items.add(item);
				}
			}
		} catch (Exception e) {
			// Status becomes -1 and info the exception text; entries added before the exception
			// stay in items.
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
