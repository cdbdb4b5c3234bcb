/*
 * Parses a unit list reply into GetUnitItem entries plus a parallel list of their titles, shared
 * by the plant and stuff unit scenes. Nothing is added unless status is 1 and data is present and
 * not null.
 */
package com.galnovik.ui.my.logic;

import com.galnovik.designer.BtAPP;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetUnitItems extends BaseJsonItem {

	public static String TAG = "GetUnitItems";
	public GetUnitItem item;

	public ArrayList<GetUnitItem> items;
	/**
	 * Kept at the same length and order as items, so title index i names items index i.
	 */
	public ArrayList<String> title;

	public GetUnitItems() {
		items = new ArrayList<GetUnitItem>();
		title = new ArrayList<String>();
	}

	@Override
	public boolean CreateFromJson(JSONObject content) {

		try {

			status = content.getInt("status");
			info = content.getString("info");

			if (status == 1) {
				if (!content.isNull("data")) {
					JSONArray data = content.getJSONArray("data");
					JSONObject object;
					for (int i = 0; i < data.length(); i++) {
						object = data.getJSONObject(i);
						CommonConvert convert = new CommonConvert(object);
						item = new GetUnitItem();

						item.id = convert.getInt("id");
						item.title = convert.getString("title");

						title.add(item.title);
						items.add(item);
					}
				}
			}

		} catch (Exception e) {
			// Entries parsed before the error remain in both lists.
			status = -1;
			info = e.toString();
			BtAPP.getInstance().ReportError(
					TAG + "error:\n" + e.toString() + "\nresult:\n"
							+ content.toString());
			Log.Exception(TAG, e);
			return false;
		}
		return true;
	}

}
