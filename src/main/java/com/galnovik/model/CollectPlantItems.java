/*
 * Keeps just the status code and info message of a response, with no payload. The empty
 * constructor adds nothing, and a missing or non-numeric status makes CreateFromJson set status -1
 * and return false.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.Log;

import org.json.JSONObject;

/**
 * 收藏方案集合
 */
public class CollectPlantItems extends BaseJsonItem
{
	public static String TAG = "CollectPlantItems";
	public CollectPlantItems()
	{
		
	}
	@Override
	public boolean CreateFromJson(JSONObject result)
	{
		try
		{
			status = result.getInt("status");
			info = result.getString("info");
			return true;
		}catch (Exception e)
		{
			status = -1;
			info = e.toString();
			BtAPP.getInstance().ReportError(TAG + "error:\n" + e.toString()
					+ "\nresult:\n" + result.toString());
			Log.Exception(TAG, e);
			return false;
		}
	}

}
