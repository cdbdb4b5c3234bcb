/*
 * Parses the reply to a private-message send, which carries only status and info; a missing or
 * mistyped key sets status -1, reports and logs the error, and returns false.
 */
package com.galnovik.ui.msg.logic;

import com.galnovik.designer.BtAPP;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.tools.Log;

import org.json.JSONObject;

public class SendPrivateMessageItems extends BaseJsonItem {

	public static String TAG = "SendPrivateMessageItems";

	@Override
	public boolean CreateFromJson(JSONObject result) {
		boolean ret = true;
		try {
			status = result.getInt("status");
			info = result.getString("info");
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
