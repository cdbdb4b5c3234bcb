/*
 * Reads only status from a response. info is set only when parsing fails, to the exception text,
 * so after a successful parse it keeps its prior value, which is null on a new object.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.Log;

import org.json.JSONObject;

/**
 * 修改密码列表
 */
public class ChangePasswordItems extends BaseJsonItem
{
	public static final String TAG = "ChangePasswordItems";
	@Override
	public boolean CreateFromJson(JSONObject result)
	{
		try
		{
			status = result.getInt("status");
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
