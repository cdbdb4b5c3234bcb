/*
 * Parses the comments a user has received into MsgModel_03 objects. A null or missing comment key
 * counts as failure: status becomes -1, info a fixed message, items null, and the return false.
 */
package com.galnovik.ui.msg.logic;

import com.galnovik.designer.BtAPP;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.MsgModel_03;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetUserCommentItems extends BaseJsonItem {
	public static String TAG = "GetUserCommentItems";

	public ArrayList<MsgModel_03> items;
	MsgModel_03 item;

	@Override
	public boolean CreateFromJson(JSONObject result) {
		// ret starts false and becomes true only once the comment key has passed the null check,
		// so a reply with comments but a status other than 1 still returns true without building
		// items.
		boolean ret = false;
		try {
			status = result.getInt("status");
			info = result.getString("info");
			if (result.isNull("comment")) {
				status = -1;
				info = "收到的评论为空！";
				items = null;
			} else {
				if (status == 1) {
					JSONArray data = result.getJSONArray("comment");
					// The list is created only here, so items is non-null only when status is 1
					// and comments were present; an empty array gives an empty list.
					items = new ArrayList<MsgModel_03>();
					for (int i = 0; i < data.length(); i++) {
						CommonConvert convert = new CommonConvert(data.getJSONObject(i));
						item = new MsgModel_03();
						item.comment_id = convert.getInt("comment_id");
						item.obj_id = convert.getInt("obj_id");
						item.uid = convert.getInt("uid");
						item.p_id = convert.getInt("p_id");
						item.obj_type = convert.getString("obj_type");
						item.on_time = convert.getString("on_time");
						item.userimage = convert.getString("userimage");
						item.username = convert.getString("username");
						item.content = convert.getString("content");
						items.add(item);
					}
				}
				ret = true;
			}
		} catch (Exception e) {
			status = -1;
			info = e.toString();
			BtAPP.getInstance().ReportError(TAG + "error:\n" + e.toString() + "\nresult:\n" + result.toString());
			Log.Exception(TAG, e);
		}
		return ret;
	}
}
