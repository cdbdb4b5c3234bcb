/*
 * Parses a reply into three pairs of string fields, sinaapp, wxapp and qqapp, each with a matching
 * _name field, along with the status and info inherited from BaseJsonItem.
 */
package com.galnovik.designer.logic;

import com.galnovik.designer.BtAPP;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.tools.Log;

import org.json.JSONObject;

public class GetSnsBindInfoItems extends BaseJsonItem {

	public static final String TAG = "GetSnsBindInfoItems";

	public String sinaapp;
	public String sinaapp_name;
	public String wxapp;
	public String wxapp_name;
	public String qqapp;
	public String qqapp_name;

	@Override
	public boolean CreateFromJson(JSONObject json) {
		try {

			status = json.getInt("status");
			info = json.getString("info");

			// Any status other than 1 still returns true and leaves all six fields null.
			if (status == 1) {
				sinaapp = json.getString("sinaapp");
				sinaapp_name = json.getString("sinaapp_name");

				wxapp = json.getString("wxapp");
				wxapp_name = json.getString("wxapp_name");

				qqapp = json.getString("qqapp");
				qqapp_name = json.getString("qqapp_name");

			}
		} catch (Exception e) {
			// A missing key throws partway through, and fields read before it keep their values. A
			// reply lacking wxapp therefore leaves sinaapp and sinaapp_name set while status
			// becomes -1.
			status = -1;
			info = e.toString();
			BtAPP.getInstance().ReportError("GetSnsBindInfoItems" + "error:\n"+e.toString()+"\nresult:\n"+json.toString());
			Log.Exception(TAG, e);
			return false;
		}

		return true;
	}
}
