/*
 * Copies the reply's status and info into the inherited fields and returns true; a missing or
 * mistyped key instead gives status -1, the exception text in info, a report, a log entry and
 * false.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.Log;

import org.json.JSONObject;

public class MarkShopItems extends BaseJsonItem
{
	public static String TAG = "MarkShopItems";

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
