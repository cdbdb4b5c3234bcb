/*
 * Parses a list of stuff entries into WaterFallItem objects, one per data element, for both the
 * category search and the by-name search. With status 1, a missing or null data key throws, which
 * ends with status -1.
 */
package com.galnovik.ui.my.logic;

import com.galnovik.designer.BtAPP;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.WaterFallItem;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetStuffByCategoryItems extends BaseJsonItem {

	public ArrayList<WaterFallItem> items = new ArrayList<WaterFallItem>();
	WaterFallItem item;

	public static final String TAG = "GetStuffByCategory";

	@Override
	public boolean CreateFromJson(JSONObject content) {

		try {
			status = content.getInt("status");
			info = content.getString("info");
			if (status == 1) {
				JSONArray data = content.getJSONArray("data");
				JSONObject object;
				for (int i = 0; i < data.length(); i++) {
					object = data.getJSONObject(i);
					CommonConvert com = new CommonConvert(object);

					item = new WaterFallItem();

					// The JSON keys width, height, title and pic map to W, H, cnName and url.
					item.W = com.getInt("width");
					item.H = com.getInt("height");
					item.ID = com.getInt("id");
					item.cnName = com.getString("title");
					item.url = com.getString("pic");
					item.price = com.getString("price");
				

					items.add(item);

				}
			}

		} catch (Exception e) {
			// Entries appended before the failure stay in items, so a caller that ignores the
			// false return can see a partial list.
			status = -1;
			info = e.toString();
			BtAPP.getInstance().ReportError("GetStuffByCategory" + "error:\n" + e.toString() + "\nresult:\n"+ content.toString());
			Log.Exception(TAG, e);
			return false;
		}

		return true;
	}
}
