/*
 * Parses the GetRecommendUser response into a list of GetRecommendUserItem objects and keeps
 * status and info from the envelope. Any parse error sets status to -1, reports the raw result
 * through BtAPP and returns false.
 */
package com.galnovik.designer.logic;

import com.galnovik.designer.BtAPP;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  获取推荐用户 ： GetRecommendUser
 */
public class GetRecommendUserItems extends BaseJsonItem {

	public static String TAG = "ProItems";
	public ArrayList<GetRecommendUserItem> items;

	public GetRecommendUserItems() {
		items = new ArrayList<GetRecommendUserItem>();
	}

	@Override
	public boolean CreateFromJson(JSONObject result) {
		boolean ret = true;
		try {
			status = result.getInt("status");
			info = result.getString("info");
			// data is read before status is checked, so a response with no data array throws and
			// ends in the catch branch, even when status is not 1.
			JSONArray ja = result.getJSONArray("data");
			// A status other than 1 still returns true, with items left empty.
			if (status != 1) {
				return ret;
			}
			for (int i = 0; i < ja.length(); i++) {
				JSONObject jo3 = ja.getJSONObject(i);
				CommonConvert cc = new CommonConvert(jo3);

				GetRecommendUserItem item = new GetRecommendUserItem();
				item.uid = cc.getString("uid");
				item.username = cc.getString("username");
				item.attention = cc.getString("attention");
				item.to_attention = cc.getString("to_attention");
				item.useravatar = cc.getString("useravatar");
				item.ishaveAdd = true;
				items.add(item);
			}

		} catch (Exception e) {
			status = -1;
			info = e.toString();
			BtAPP.getInstance().ReportError(
					TAG + "error:\n" + e.toString() + "\nresult:\n"
							+ result.toString());
			Log.Exception(TAG, e);
			ret = false;
		}

		return ret;
	}
}
