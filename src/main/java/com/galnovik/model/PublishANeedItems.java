/*
 * Parses a publish response by copying status, info and the id string into this object and its
 * inherited fields. A missing key or a parse error sets status to -1, puts the exception text in
 * info, reports and logs it, and returns false.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONObject;

public class PublishANeedItems extends BaseJsonItem {
	public static String TAG = "PublishANeedItems"; 

	public ArrayList<PublishANeedItem> items;	
	public String idString;
	
	public PublishANeedItems()
	{

	}
	@Override
	public boolean CreateFromJson(JSONObject result) 
	{
		boolean resultbool = false;
		try {	
			status = result.getInt("status");
			info = result.getString("info");
			idString = result.getString("id");
				
			resultbool = true;
		} catch (Exception e) {
			
			resultbool = false;
			status = -1;
			info = e.toString();
			BtAPP.getInstance().ReportError(TAG+"error:\n"+e.toString()+"\nresult:\n"+result.toString());
			Log.Exception(TAG, e);
		}
		
		return resultbool;
		
	}

}
