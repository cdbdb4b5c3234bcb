/*
 * Reads the status code and info text of a response and returns true when both parse. On any
 * exception it sets status -1, sends the raw JSON to BtAPP's ReportError and logs the exception.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.Log;

import org.json.JSONObject;

/**
 * 返回对我要评论的Item
 * 
 */
public class CommentANeedItems extends BaseJsonItem
{
	public static String TAG = "CommentANeedItems";
	public CommentANeedItem item;
	@Override
	public boolean CreateFromJson(JSONObject result)
	{
		try
		{
			status = result.getInt("status");
			info = result.getString("info");
			if (status == 1)
			{
			
			}
			return true;
		} catch (Exception e)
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
