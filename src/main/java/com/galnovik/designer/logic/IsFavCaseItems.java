/*
 * Parses the IsFavCase reply into the strings is_fav and is_praise, both starting at 0.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.designer.BtAPP;
import com.galnovik.model.BaseJsonItem;

import org.json.JSONObject;

public class IsFavCaseItems extends BaseJsonItem {
	private static String TAG = "IsFavCaseItems";
	
	public String is_fav ="0";
	public String is_praise ="0";
	
	@Override
	public boolean CreateFromJson(JSONObject json) {
		try {
			status = json.getInt("status");
			info = json.getString("info");
			// Both keys are read only when status is 1. Any other status returns false without
			// touching the flags and keeps the server's status and info.
			if(status == 1){
				is_fav = json.getString("is_fav");
				is_praise = json.getString("is_praise");
			}else {
				return false;
			}
		} catch (Exception e) {
			// If is_praise is missing after is_fav was read, is_fav keeps its new value while
			// status becomes -1.
			status = -1;
			info = e.toString();
			Log.e("IsAttentionUserItems", "\u89e3\u6790\u9519\u8bef");
			BtAPP.getInstance().ReportError(TAG + "error:\n"+e.toString()+"\nresult:\n"+json.toString());
			com.galnovik.tools.Log.Exception(TAG, e);
			return false;
		}
		return true;
	}
	
}
