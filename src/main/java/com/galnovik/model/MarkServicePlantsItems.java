/*
 * Reads just status and info from a server JSON reply; if either read throws, status becomes -1,
 * info gets the exception text, and the error is reported, logged and false returned.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.Log;

import org.json.JSONObject;

public class MarkServicePlantsItems extends BaseJsonItem
{
	public static String TAG = "MarkServicePlantsItems";

	@Override
	public boolean CreateFromJson(JSONObject result)
	{
		try
		{
			status = result.getInt("status");
			info = result.getString("info");

		}catch (Exception e)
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
