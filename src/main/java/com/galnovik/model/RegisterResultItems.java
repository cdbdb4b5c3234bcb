/*
 * Parses a registration response by reading only status and info into the inherited fields; the
 * user fields declared here are left as they are.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.Log;

import org.json.JSONObject;

public class RegisterResultItems extends BaseJsonItem {

	private static String TAG = "RegisterResultItems";
	
	public String username;
	public String userid;
	public String nickname;
	public String shopid;
	public String phone;
	
	public RegisterResultItems()
	{
		
	}
	
	@Override
	public boolean CreateFromJson(JSONObject result) 
	{
		boolean resultbool = false;
		try {	
			
			this.status = result.getInt("status");
			this.info = result.getString("info");
				
			// True means both keys were read, not that registration succeeded; callers check
			// status for that.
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
