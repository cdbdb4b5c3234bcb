/*
 * Turns a designer-list response into GetDesignListInfoItem objects in al_item. It reads status
 * and info first, and then reads the design array only when status is 1. Any exception sets status
 * to -1, stores the exception text in info, reports and logs the raw JSON, and returns false.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetDesignListInfoItems extends BaseJsonItem
{
	private static String TAG = "GetDesignListInfoItems";
	public ArrayList<GetDesignListInfoItem> al_item;

	@Override
	public boolean CreateFromJson(JSONObject jsonResult_from_init)
	{
		try
		{
			this.status = jsonResult_from_init.getInt("status");

			this.info = jsonResult_from_init.getString("info");

			// 设计师
			if ((status == 1) && !jsonResult_from_init.isNull("design"))
			{
				// A fresh list is built only when status is 1 and design is present and not null;
				// otherwise al_item keeps its earlier value, which is null on a new object.
				al_item = new ArrayList<GetDesignListInfoItem>();

				JSONArray json_array = jsonResult_from_init.getJSONArray("design");

				int length = json_array.length();
				for (int i = 0; i < length; i++)
				{
					JSONObject jsonResult = json_array.getJSONObject(i);

					GetDesignListInfoItem item = new GetDesignListInfoItem();
					CommonConvert json = new CommonConvert(jsonResult);
					item.uid = json.getString("uid");
					item.truename = json.getString("truename");
					item.indus_name = json.getString("indus_name");
					// The JSON key here is total, not total_num.
					item.total_num = json.getString("total");
					item.picurl = json.getString("picurl");

					al_item.add(item);
				}
			}

		}
		catch (Exception e)
		{

			this.status = -1;

			this.info = e.toString();

			BtAPP.getInstance();
			BtAPP.ReportError(TAG + "error:" + "\n" + e.toString() + "\n"
					+ "result:" + "\n" + jsonResult_from_init.toString());

			Log.Exception(TAG, e);

			return false;

		}

		return true;
	}

}
