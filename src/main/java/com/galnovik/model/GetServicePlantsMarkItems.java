/*
 * Parses a page of plant comments from the comment array into GetServicePlantsMarkItem objects
 * appended to MarkItem. Only status 1 reads the array; an empty array replaces info with a
 * last-page message instead of adding anything. Every path except a thrown exception returns true,
 * so the result separates parse failure from an empty or non-1 response. On failure status becomes
 * -1 and info holds the exception text.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetServicePlantsMarkItems extends BaseJsonItem{

	public static String TAG = "GetServicePlantsMarkItems";

	public ArrayList<GetServicePlantsMarkItem> MarkItem;

	public GetServicePlantsMarkItems() {
		MarkItem = new ArrayList<GetServicePlantsMarkItem>();
	}

	@Override
	public boolean CreateFromJson(JSONObject result) {
		boolean ret = true;
		try {
			// 1.状态
			status = result.getInt("status");
			info = result.getString("info");
			// 2. 状态=1，则读出array data
			if (status == 1) {
				JSONArray array = result.getJSONArray("comment");
				int length = array.length();
				// The server's info is overwritten here, so a caller showing info sees the
				// last-page message, yet the method still returns true.
				if (length == 0) {
					info = "已经是最后一页了！";
				}else {
					for (int i = 0; i < length; i++) {
						JSONObject tempobj = array.getJSONObject(i);
						CommonConvert cm = new CommonConvert(tempobj);
						GetServicePlantsMarkItem markItem = new GetServicePlantsMarkItem();
						markItem.cid = cm.getString("cid");
						markItem.uid = cm.getString("uid");
						markItem.username = cm.getString("username");
						markItem.useravatar = cm.getString("useravatar");
						markItem.content = cm.getString("content");
						markItem.time = cm.getString("time");
						markItem.p_id = cm.getString("p_id");
						markItem.reply_name = cm.getString("reply_name");
						MarkItem.add(markItem);
					}
					ret = true;
				}
				
			} else {
				ret = true;
			}

		} catch (Exception ex) {
			status = -1;
			info = ex.toString();
			BtAPP.getInstance().ReportError(
					TAG + "error:\n" + ex.toString() + "\n" + "result:\n"
							+ result.toString());
			Log.Exception(TAG, ex);
			ret = false;
		}
		return ret;
	}

}
