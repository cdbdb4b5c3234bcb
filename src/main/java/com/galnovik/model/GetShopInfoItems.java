/*
 * Parses a shop profile whose fields sit at the top level of the response, beside status and info,
 * not inside a data object.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.Log;

import org.json.JSONObject;

public class GetShopInfoItems extends BaseJsonItem{

	public static final String TAG = "GetShopInfoItems";
	/**
	 * Set only when status is 1, so it stays null, or keeps an earlier result, for other statuses.
	 */
	public GetShopInfoItem item;

	@Override
	public boolean CreateFromJson(JSONObject result) {
		boolean ret = true;
		try {

			status = result.getInt("status");
			info = result.getString("info");
            if (status == 1) {
            	// 3.状态=1，则读出数据
            	item = new GetShopInfoItem();
            	item.username = result.getString("username");
            	item.location = result.getString("location");
            	// author is read with getInt, so a non-numeric value throws and the whole call
            	// fails.
            	item.author = result.getInt("author");
            	item.introduction = result.getString("introduction");
            	item.phone = result.getString("phone");
			}
		} catch (Exception ex) {
			ret = false;
			status = -1;
			info = ex.toString();
			BtAPP.getInstance().ReportError(
					"GetShopInfoItems" + "error:\n"
							+ ex.toString() + "\n" + "result:\n"
							+ result.toString());
			Log.Exception(TAG, ex);
		}
		return ret;
	}
}
