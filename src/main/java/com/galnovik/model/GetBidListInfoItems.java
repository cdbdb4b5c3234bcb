/*
 * Parses a bid-list response. Each element of the bid array becomes a GetBidListInfoItem with
 * title, id, start time, address and tender, read through CommonConvert. On an exception it sets
 * status -1, reports the raw JSON and returns false.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 招标列表
 *
 */
public class GetBidListInfoItems extends BaseJsonItem
{
	private static String TAG = "GetBidListInfoItems";
	/**
	 * al_item is null unless status is 1 and bid is present and non-null; each such parse replaces
	 * it with a new list.
	 */
	public ArrayList<GetBidListInfoItem> al_item;
	@Override
	public boolean CreateFromJson(JSONObject result)
	{
		try
		{
			status = result.getInt("status");
			info = result.getString("info");
			if (status == 1)
			{
				if (!result.isNull("bid"))
				{
					al_item = new ArrayList<GetBidListInfoItem>();
					JSONArray array = result.getJSONArray("bid");
					
					int length = array.length();
					for (int i = 0; i < length; i++) 
					{
						JSONObject obj = array.getJSONObject(i);
						GetBidListInfoItem item = new GetBidListInfoItem();
						CommonConvert cc = new CommonConvert(obj);
						
						// Only the summary fields are read here: endtime, mobile and bid_content
						// stay null on these entries, and GetBidDetailItems reads them for a
						// single bid.
						item.title = cc.getString("bid_title");
						item.id = cc.getInt("bid_id");
						item.time = cc.getString("starttime");
						item.address = cc.getString("bid_address");
						item.tender = cc.getString("tender");
						al_item.add(item);
					}
				}
			}
			// Also returns true when status is not 1, so callers test status to tell the two cases
			// apart.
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
