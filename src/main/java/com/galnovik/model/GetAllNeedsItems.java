/*
 * Parses a needs-list response. After status and info are read, each element of needslist becomes
 * a GetAllNeedsItem, with its long time value turned into a string by Util.convertTime. On an
 * exception it sets status -1, reports the raw JSON and returns false.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;
import com.galnovik.tools.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 所有需求信息
 */

public class GetAllNeedsItems extends BaseJsonItem
{
	private static String TAG = "GetAllNeedsItems";
	/**
	 * items stays null unless status is 1 and needslist is present and non-null; each such parse
	 * replaces it with a new list.
	 */
	public ArrayList<GetAllNeedsItem> items;
	@Override
	public boolean CreateFromJson(JSONObject result)
	{
		try
		{
			status = result.getInt("status");
			info = result.getString("info");
			if (status == 1)
			{
				// isNull is true for a missing key or a JSON null, so either case skips the list
				// without an error and leaves items unchanged.
				if(!result.isNull("needslist"))
				{
					items = new ArrayList<GetAllNeedsItem>();
					JSONArray array = result.getJSONArray("needslist");

					int length = array.length();
					for (int i = 0; i < length; i++)
					{
						JSONObject obj = array.getJSONObject(i);
						GetAllNeedsItem item = new GetAllNeedsItem();
						CommonConvert cc = new CommonConvert(obj);

						item.title = cc.getString("title");
						item.id = cc.getInt("id");
						// The timestamp is read as a long before conversion, so a value
						// CommonConvert cannot read as a long affects this field alone.
						item.time = Util.convertTime(cc.getLong("time"));
						item.type = cc.getString("type");

						item.area = cc.getString("area");
						item.replynum = cc.getInt("replynum");
						item.photo = cc.getString("photo");
						item.username = cc.getString("username");
						item.content = cc.getString("content");
						item.phone = cc.getString("phone");
						item.category = cc.getString("category");
						item.categorysell = cc.getString("categorysell");
						// adurl is read as an integer, unlike the text fields around it.
						item.adurl = cc.getInt("adurl");
						item.picurl = cc.getString("picurl");

						items.add(item);
					}
				}
			}
			return true;
		} catch (Exception e)
		{
			status = -1;
			info = e.toString();
			BtAPP.getInstance().ReportError(
					TAG + "error:\n" + e.toString() + "\nresult:\n"
							+ result.toString());
			Log.Exception(TAG, e);
			return false;
		}
	}

}
