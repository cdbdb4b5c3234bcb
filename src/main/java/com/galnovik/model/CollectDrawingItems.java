/*
 * Reads only status and info from a response, and both keys are required. org.json's getInt and
 * getString throw if either key is missing, and the catch then sets status -1, reports the raw
 * JSON and returns false.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.Log;

import org.json.JSONObject;

/**
 * 收藏户型结果列表
 */
public class CollectDrawingItems extends BaseJsonItem
{
	public static String TAG = "CollectDrawingItems";
	public CollectDrawingItems()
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
