/*
 * Reads status and info from a stuff-update reply, reporting any parse failure through BtAPP and
 * setting status to -1.
 */
package com.galnovik.ui.my.logic;

import com.galnovik.designer.BtAPP;
import com.galnovik.model.BaseJsonItem;

import org.json.JSONObject;

public class DoUpdateStuffItems extends BaseJsonItem {
    public static final String TAG = "DoUpdateStuffItems";

	@Override
	public boolean CreateFromJson(JSONObject result) {
		try {
			status = result.getInt("status");
			info = result.getString("info");
		} catch (Exception e) {
			status = -1;
			info = e.toString();
			BtAPP.getInstance().ReportError(
					TAG + "error:\n" + e.toString() + "\nresult:\n"
							+ result.toString());
		}
		// Returns true on both paths, so only status shows whether parsing worked.
		return true;
	}
}
