/*
 * Parses the reply that reports a user's message counts: the system and comment counters plus, on
 * success, a list of private-message entries turned into MsgModel_02 objects. Any JSON error is
 * reported, logged and turned into status -1 with a false return.
 */
package com.galnovik.ui.msg.logic;

import com.galnovik.designer.BtAPP;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.MsgModel_02;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetMsgNumberItems extends BaseJsonItem {
	public static String TAG = "GetMsgNumberItems";

	public ArrayList<MsgModel_02> items = new ArrayList<MsgModel_02>();
	MsgModel_02 item;
	public ArrayList<Integer> idList = new ArrayList<Integer>();
	public int sys_num = 0;
	public int comment_num = 0;

	@Override
	public boolean CreateFromJson(JSONObject result) {
		boolean ret = true;
		try {
			status = result.getInt("status");
			info = result.getString("info");
			// The two counters are read before the status check, so a reply lacking either key
			// fails with status -1 even when no list was expected.
			sys_num = result.getInt("sys_num");
			comment_num = result.getInt("comment_num");
			if (status == 1) {
				JSONArray data = result.getJSONArray("private");
				// 私信
				for (int i = 0; i < data.length(); i++) {
					CommonConvert convert = new CommonConvert(data.getJSONObject(i));
					item = new MsgModel_02();
					item.msg_id = convert.getString("msg_id");
					item.uid = convert.getString("uid");
					item.username = convert.getString("username");
					item.content = convert.getString("content");
					item.userimage = convert.getString("userimage");
					item.private_num = convert.getString("private_num");
					item.on_time = convert.getString("on_time");
					// If a later entry throws, the entries already added stay in items.
					items.add(item);
				}
			}
		} catch (Exception e) {
			status = -1;
			info = e.toString();
			BtAPP.getInstance().ReportError(TAG + "error:\n" + e.toString() + "\nresult:\n" + result.toString());
			Log.Exception(TAG, e);
			ret = false;
		}
		return ret;
	}
}
