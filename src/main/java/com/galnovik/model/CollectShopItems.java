/*
 * Follows the same pattern as the other bare result parsers: it reads status and info only. It
 * returns true whenever both keys parse, whatever the status value, so callers must test status
 * themselves.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.Log;

import org.json.JSONObject;

/**
 * 收藏商铺集合
 */
public class CollectShopItems extends BaseJsonItem
{
	public static String TAG = "CollectShopItems";
	public CollectShopItems()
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
