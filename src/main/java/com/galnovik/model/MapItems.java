/*
 * Reads only status and info from a response; items is never assigned here, so it stays null
 * unless other code sets it. A parse failure sets status to -1, stores the exception text in info
 * and returns false.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONObject;

public class MapItems extends BaseJsonItem{

	public static String TAG="MapItems";
	public ArrayList<MapItem> items;
	
	@Override
	public boolean CreateFromJson(JSONObject result) {
		boolean ret = true;
		try{
			status = result.getInt("status");
			info = result.getString("info");
		}catch(Exception ex){
			ret=false;
			this.status=-1;
			info=ex.toString();
			BtAPP.getInstance().ReportError(TAG+"error:\n"+ex.toString()+"\n"+"result:\n"+result.toString());
			Log.Exception(TAG, ex);	
		}
		return ret;
	}

}
