/*
 * Parses a user info response. When status is 1, username, uid, mobile and useravatar are read
 * from the top-level object into item. Failures set status to -1, report and log the error, and
 * return false.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import org.json.JSONObject;

public class UserInfoItems extends BaseJsonItem {

	private static String TAG = "UserInfoItems";
	public UserInfoItem item;	
	
	@Override
	public boolean CreateFromJson(JSONObject result) 
	{
		boolean resultbool = false;
		// Made before parsing, so item is never null after a call, but its fields stay null unless
		// status was 1.
		this.item = new UserInfoItem();
		try {	
			this.status = result.getInt("status");
			this.info = result.getString("info");
			
			if( this.status == 1 )
			{
				CommonConvert convert = new CommonConvert(result);
				item.username = convert.getString("username");
				item.uid = convert.getString("uid");
				item.mobile = convert.getString("mobile");
				item.useravatar = convert.getString("useravatar");
			}
				
			resultbool = true;
		} catch (Exception e) {
			
			resultbool = false;
			this.status = -1;
			this.info = e.toString();
			BtAPP.getInstance().ReportError(TAG+"error:\n"+e.toString()+"\nresult:\n"+result.toString());
			Log.Exception(TAG, e);
		}
		
		return resultbool;
		
	}

}
