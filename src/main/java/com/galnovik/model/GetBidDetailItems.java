/*
 * Parses one bid detail from the bid object of a response into a GetBidListInfoItem, the same type
 * the bid list uses.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.Log;

import org.json.JSONObject;

/**
 * 
 * 精确返回单个详细信息项
 */
public class GetBidDetailItems extends BaseJsonItem
{
	private static String TAG = "GetBidDetailItems";
	/**
	 * infoitem stays null unless status is 1 and bid is present and non-null.
	 */
	public GetBidListInfoItem infoitem;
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
					JSONObject object = result.getJSONObject("bid");
					
					infoitem = new GetBidListInfoItem();
					// These reads call JSONObject.getString directly, so any missing key throws
					// and fails the whole parse with status -1; starttime fills time.
					infoitem.title = object.getString("bid_title");
					infoitem.time = object.getString("starttime");
					infoitem.address = object.getString("bid_address");
					infoitem.tender = object.getString("tender");
					infoitem.endtime = object.getString("endtime");
					infoitem.mobile = object.getString("mobile");
					infoitem.bid_content = object.getString("bid_content");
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
