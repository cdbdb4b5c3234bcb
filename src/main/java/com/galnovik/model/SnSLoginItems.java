/*
 * Parses a social login response. When status is 1, the user's name, uid, area, mobile and avatar,
 * along with the design, register-way, code and registered flags, are read as strings from the
 * top-level object into a new LoginResultItem. Failures set status to -1, report and log the
 * error, and return false.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import org.json.JSONObject;

public class SnSLoginItems extends BaseJsonItem {

	private static String TAG = "SnSLoginItems";
	/**
	 * Null until a parse sees status 1; a later parse with another status does not clear it.
	 */
	public LoginResultItem item;	
	
	@Override
	public boolean CreateFromJson(JSONObject result) 
	{
		boolean resultbool = false;
		try {	
			this.status = result.getInt("status");
			this.info = result.getString("info");
			
			if( this.status == 1 )
			{
				CommonConvert convert = new CommonConvert(result);
				item = new LoginResultItem();
				item.username = convert.getString("username");
				item.uid = convert.getString("uid");
				item.area = convert.getString("area");
				item.mobile = convert.getString("mobile");
				item.useravatar = convert.getString("useravatar");
				item.is_design = convert.getString("is_design");
				item.register_way = convert.getString("register_way");
				item.code = convert.getString("code");
				item.is_register = convert.getString("is_register");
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
