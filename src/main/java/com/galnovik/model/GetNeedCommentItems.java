/*
 * Parses a demand-detail response into detailInfo plus its comments in items. The detail fields
 * are read from the top level for any status. The data array of comments is read only when status
 * is 1. Any exception sets status to -1, stores the exception text in info, reports and logs the
 * raw JSON, and returns false.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;
import com.galnovik.tools.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetNeedCommentItems extends BaseJsonItem
{
	public static String TAG = "GetNeedConmentItems";
	public ArrayList<GetNeedCommentItem> items;
	public GetAllNeedsItem detailInfo;

	@Override
	public boolean CreateFromJson(JSONObject jsonResult_from_init)
	{
		// Created before the try, so it is never null after a call even when parsing fails; it
		// then holds whatever fields were set before the exception.
		detailInfo = new GetAllNeedsItem();

		try
		{
			this.status = jsonResult_from_init.getInt("status");

			this.info = jsonResult_from_init.getString("info");
			// These reads go straight to the JSONObject whatever the status, so a reply missing
			// any key, such as one carrying only status and info, ends in the catch with status
			// -1.
			detailInfo.content = jsonResult_from_init.getString("content");
			detailInfo.area = jsonResult_from_init.getString("area");
			detailInfo.phone = jsonResult_from_init.getString("phone");
			detailInfo.photo = jsonResult_from_init.getString("userpic");
			// The raw long time is passed to Util.convertTime and only the returned value is
			// stored.
			detailInfo.time = Util.convertTime(jsonResult_from_init
					.getLong("time"));
			detailInfo.username = jsonResult_from_init.getString("username");
			detailInfo.category = jsonResult_from_init.getString("category");
			detailInfo.picurl = jsonResult_from_init.getString("picurl");
			detailInfo.art_tittle = jsonResult_from_init.getString("art_tittle");
			detailInfo.need_uid = jsonResult_from_init.getString("need_uid");
			// views is filled from the key clicknum.
			detailInfo.views = jsonResult_from_init.getString("clicknum");
			
			if ((status == 1) && !jsonResult_from_init.isNull("data"))
			{
				// A fresh list is built only when status is 1 and data is not null; otherwise
				// items keeps its prior value.
				items = new ArrayList<GetNeedCommentItem>();

				JSONArray json_array = jsonResult_from_init.getJSONArray("data");

				int length = json_array.length();
				for (int i = 0; i < length; i++)
				{
					JSONObject commentResult = json_array.getJSONObject(i);

					GetNeedCommentItem item = new GetNeedCommentItem();
					CommonConvert json = new CommonConvert(commentResult);

					item.userid = json.getString("userid");
					item.cid = json.getString("cid");
					item.username = json.getString("username");
					item.reply_name = json.getString("reply_name");
					item.comment = json.getString("comment");
					item.time = Util.convertTime(json.getLong("time"));
					item.userpic = json.getString("userpic");
					item.p_id = json.getString("p_id");
					item.picurl = json.getString("picurl");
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
