/*
 * Parses a GetSpaceInfo reply: status and info first, then, only for status 1, the data object's
 * seven fields into a new GetSpaceInfoItem.
 */
package com.galnovik.ui.my.logic;

import com.galnovik.designer.BtAPP;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.tools.Log;

import org.json.JSONObject;

public class GetSpaceInfoItems extends BaseJsonItem {

	public static final String TAG = "GetSpaceInfoItems";
	/**
	 * Stays null unless status is 1 and parsing reaches the data object, so callers must check
	 * status before reading it.
	 */
	public GetSpaceInfoItem item;

	@Override
	public boolean CreateFromJson(JSONObject content) {

		try {
			status = content.getInt("status");
			info = content.getString("info");
			if (status == 1) {
				JSONObject data = content.getJSONObject("data");
				item = new GetSpaceInfoItem();
				item.address = data.getString("address");
				item.mobile = data.getString("mobile");
				// The JSON key is shop_slogans, plural, while the field name is singular.
				item.shop_slogan = data.getString("shop_slogans");
				item.skill_ids = data.getString("skill_ids");
				item.truename = data.getString("truename");
				item.userimage = data.getString("userimage");
				item.username = data.getString("username");
			}

		} catch (Exception e) {
			// Any missing key or wrong type ends here: status becomes -1, info holds the exception
			// text, and the raw reply is reported, while item may be left partly filled.
			status = -1;
			info = e.toString();
			BtAPP.getInstance().ReportError("GetSpaceInfoItems" + "error:\n" + e.toString() + "\nresult:\n"+ content.toString());
			Log.Exception(TAG, e);
			return false;
		}
		return true;
	}

}
