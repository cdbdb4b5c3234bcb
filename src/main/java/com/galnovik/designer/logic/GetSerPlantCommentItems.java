/*
 * Parses the comment list for a plant into GetServicePlantsMarkItem objects held in MarkItem. The
 * envelope status and info are read first. With status 1, each entry of the comment array supplies
 * eight string fields. Any exception becomes status -1, an error report with the raw result, and a
 * false return.
 */
package com.galnovik.designer.logic;

import com.galnovik.designer.BtAPP;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.GetServicePlantsMarkItem;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *	根据植物id获取相关评论，并进行分页设计
 */
public class GetSerPlantCommentItems extends BaseJsonItem {
	public static String TAG = "GetSerPlantCommentItems";

	public GetSerPlantCommentItems() {
	}

	/**
	 * The list is filled in place and nothing here clears it, so parsing again with the same
	 * instance appends to the earlier results.
	 */
	public ArrayList<GetServicePlantsMarkItem> MarkItem = new ArrayList<GetServicePlantsMarkItem>();

	@Override
	public boolean CreateFromJson(JSONObject result) {
		boolean ret = true;
		try {
			status = result.getInt("status");
			info = result.getString("info");

			if (status == 1) {
				JSONArray ja = result.getJSONArray("comment");//问题comment
				int len = ja.length();
				// An empty comment array is treated as paging past the end: info is replaced with
				// a last-page notice and the method still returns true.
				if (len == 0) {
					info = "已经是最后一页了！";
					return ret;
				}

				for (int i = 0; i < len; i++) {
					JSONObject jo2 = ja.getJSONObject(i);
					CommonConvert cc = new CommonConvert(jo2);

					GetServicePlantsMarkItem item = new GetServicePlantsMarkItem();

					item.uid = cc.getString("uid");
					item.username = cc.getString("username");
					item.useravatar = cc.getString("useravatar");
					item.content = cc.getString("content");
					item.time = cc.getString("time");
					item.reply_name = cc.getString("reply_name");
					item.p_id = cc.getString("p_id");
					item.cid = cc.getString("cid");
					MarkItem.add(item);
				}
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
