/*
 * Parses a user-center reply into the strings username, attention, to_attention and useravatar
 * when status is 1.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;

import org.json.JSONObject;

public class GetUseCenterItems extends BaseJsonItem {


	public String username;
	public String attention;
	public String to_attention;
	public String useravatar;

	@Override
	public boolean CreateFromJson(JSONObject json) {
		try {

			status = json.getInt("status");
			info = json.getString("info");

			// A status other than 1 still returns true, with all four fields null.
			if (status == 1) {
				username = json.getString("username");
				attention = json.getString("attention");
				to_attention = json.getString("to_attention");
				useravatar = json.getString("useravatar");
			} 
		} catch (Exception e) {
			// Unlike the other items here, a failure is neither reported nor logged. Only status
			// -1 and the exception text in info record it.
			status = -1;
			info = e.toString();
			return false;
		}

		return true;
	}
}
