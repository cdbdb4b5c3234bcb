/*
 * Parses a favourite-shop response into GetFavShopItem objects appended to items. The data array
 * is read only when status is 1 and data is not null. Any exception sets status to -1, stores the
 * exception text in info, reports and logs the raw JSON, and returns false.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetFavShopItems extends BaseJsonItem
{
	public static String TAG = "GetFavShopItems";
	/**
	 * Created once with the object, so each call appends and earlier results are kept.
	 */
	public ArrayList<GetFavShopItem> items = new ArrayList<GetFavShopItem>();
	public GetFavShopItem item;

	@Override
	public boolean CreateFromJson(JSONObject jsonResult_from_init)
	{
		try
		{
			this.status = jsonResult_from_init.getInt("status");

			this.info = jsonResult_from_init.getString("info");

			if ((status == 1)
					&& !jsonResult_from_init.isNull("data"))
			{
				JSONArray json_array = jsonResult_from_init
						.getJSONArray("data");

				int length = json_array.length();
				for (int i = 0; i < length; i++)
				{
					JSONObject shopResult = json_array.getJSONObject(i);

					GetFavShopItem item = new GetFavShopItem();
					CommonConvert json = new CommonConvert(shopResult);

					// The JSON keys id and pic map to shopid and userpic.
					item.shopid = json.getInt("id");
					item.uid = json.getInt("uid");
					item.username = json.getString("username");
					item.userpic = json.getString("pic");
					item.credit = json.getString("credit");
					item.skill = json.getString("skill");
					item.isfree = json.getInt("isfree");
					items.add(item);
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
