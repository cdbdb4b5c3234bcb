/*
 * Parses a flower-language reply: status and info always, then name, time, description and picurl
 * only when status is 1.
 */
package com.galnovik.designer.logic;

import com.galnovik.designer.BtAPP;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.tools.Log;

import org.json.JSONObject;

public class GetFlowerLanguageItems extends BaseJsonItem {
	public static final String TAG="GetFlowerLanguageItems";
	public String name;
	public String time;
	public String description;
	public String picurl;
	
	/**
	 * Returns true whenever status and info parse, even when status isn't 1; in that case the four
	 * fields stay null. Any exception, such as a missing key, sets status to -1, puts the
	 * exception text in info, reports it with the raw JSON and returns false.
	 */
	@Override
	public boolean CreateFromJson(JSONObject mJsobj) {
		try {
			status= mJsobj.getInt("status");
			info= mJsobj.getString("info");
			if (status==1) {
				name=mJsobj.getString("name");
				time=mJsobj.getString("time");
				description  =mJsobj.getString("description");
				picurl=mJsobj.getString("picurl");			
			}
			return true;
		} catch (Exception e) {
			status= -1;
			info=e.toString();
			BtAPP.getInstance();
			BtAPP.ReportError(	TAG+"error:\n"+e.toString()+"\nresult:\n"+mJsobj.toString());
			Log.Exception(TAG, e);
			return false;
		}
	
	}

}
