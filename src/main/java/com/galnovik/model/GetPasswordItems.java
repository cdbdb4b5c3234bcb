package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.Log;

import org.json.JSONObject;

/**
 * Parses a response that carries only status and info into the inherited fields and returns true;
 * on any exception it sets status to -1, puts the exception text in info, reports and logs the
 * error with the raw JSON, then returns false.
 */
public class GetPasswordItems extends BaseJsonItem
{
	public static final String TAG = "GetPasswordItems";

	@Override
	public boolean CreateFromJson(JSONObject jsonResult_from_int)
	{
		try
		{
			this.status = jsonResult_from_int.getInt("status");
			
			this.info = jsonResult_from_int.getString("info");
			
		}
		catch (Exception e)
		{
			this.status = -1;
			
			this.info = e.toString();
			
			BtAPP.getInstance();
			BtAPP.ReportError(TAG + "error:" + "\n" + e.toString() + "\n"
					+ "result:" + "\n" + jsonResult_from_int.toString());
			
			Log.Exception(TAG, e);
			
			return false;
		}
		return true;
	}
}
