/*
 * Reads status and info from a reply and returns true; CreateFromJson never assigns model. A
 * failed read sets status to -1, puts the exception text in info, reports, logs and returns false.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.Log;

import org.json.JSONObject;

public class PlantDetailItems extends BaseJsonItem
{
	static String TAG = "PlantDetailItems";
	public PlantDetailModel model;
	@Override
	public  boolean CreateFromJson(JSONObject result)
	{
		try
		{
			status = result.getInt("status");
			info  = result.getString("info");
		}
		catch(Exception e)
		{
			status = -1;
			info = e.toString();
			BtAPP.getInstance().ReportError(TAG+"error:\n"+e.toString()+"\nresult:\n"+result.toString());
			Log.Exception(TAG, e);
			return false;
		}
		return true;
	}
}
