/*
 * Parses a drawing-list response into GetDrawingSmaxItem objects. status and info are read first,
 * and the drawinglist array is read only when status is 1 and the key is not null. Any exception
 * sets status to -1, stores the exception text in info, reports and logs the raw JSON, and returns
 * false.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetDrawingSmaxItems extends BaseJsonItem
{
	public static final String TAG = "GetDrawingSmaxItems";

	public ArrayList<GetDrawingSmaxItem> items;

	@Override
	public boolean CreateFromJson(JSONObject jsonResult_from_int)
	{
		try
		{
			this.status = jsonResult_from_int.getInt("status");
			this.info = jsonResult_from_int.getString("info");

			if ((status == 1)
					&& !jsonResult_from_int.isNull("drawinglist"))
			{
				// A new list is made only on a qualifying call; otherwise items keeps its prior
				// value, which is null on a fresh object.
				items = new ArrayList<GetDrawingSmaxItem>();
				JSONArray json_array = jsonResult_from_int
						.getJSONArray("drawinglist");

				int length = json_array.length();
				for (int i = 0; i < length; i++)
				{
					JSONObject jsonResult = json_array.getJSONObject(i);
					GetDrawingSmaxItem item = new GetDrawingSmaxItem();
					CommonConvert json = new CommonConvert(jsonResult);

					item.sid = json.getInt("sid");
					item.hid = json.getString("hid");
					item.pic = json.getString("pic");
					// Each entry's status is kept as a string and is separate from the integer
					// response status.
					item.status = json.getString("status");
					item.surl = json.getString("surl");
					item.stitle = json.getString("stitle");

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
					+ "result:" + "\n" + jsonResult_from_int.toString());

			Log.Exception(TAG, e);
			return false;
		}
		return true;
	}
}
