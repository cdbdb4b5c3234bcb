/*
 * Reads status, info and an integer type from a response, and all three keys are required.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.Log;

import org.json.JSONObject;

/**
 * 第三方登录结果列表
 */
public class CheckSnsItems extends BaseJsonItem{

	public int type;
	public static String TAG = "CheckSnsItems";
	
	public CheckSnsItems()
	{
		
	}
	@Override
	public boolean CreateFromJson(JSONObject result) {
		try
		{
			status = result.getInt("status");
			info = result.getString("info");
			// type is read whatever the status, so a response without a numeric type fails the
			// whole parse and status becomes -1.
			type = result.getInt("type");
			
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
