/*
 * Parses an album detail response into GetAlbumDetailItem entries from the data array, plus a
 * detailinfo object that gets only the top-level time. detailinfo is created before the try, so it
 * is non-null even when parsing fails. Entries are appended to a list created with the object, and
 * an exception sets status -1, reports the raw JSON and returns false.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 相片详细信息
 */

public class GetAlbumDetailItems extends BaseJsonItem
{
	private static String TAG = "GetAlbumDetailItems";
	public ArrayList<GetAlbumDetailItem> items = new ArrayList<GetAlbumDetailItem>();
	public GetAlbumDetailItem detailinfo;
	/**
	 * Scratch field reused for each element; after a parse it refers to the last entry added.
	 */
	GetAlbumDetailItem item;
	@Override
	public boolean CreateFromJson(JSONObject result)
	{
		detailinfo = new GetAlbumDetailItem();
		try
		{
			status = result.getInt("status");
			info = result.getString("info");
			if (status == 1)
			{
				// The top-level time is required when status is 1; each entry also reads its own
				// time from its element.
				detailinfo.time = result.getString("time");
				JSONArray array = result.getJSONArray("data");
				
				int length = array.length();
				for (int i = 0; i < length; i++) 
				{
					JSONObject obj = array.getJSONObject(i);
					item = new GetAlbumDetailItem();
					CommonConvert cc = new CommonConvert(obj);
					
					item.album_id = cc.getInt("album_id");
					item.album_name = cc.getString("album_name");
					item.praise = cc.getInt("praise");
					item.album_describe = cc.getString("album_describe");
					
					item.uid = cc.getInt("uid");
					item.focus_num = cc.getInt("focus_num");
					item.pic = cc.getString("pic");
					item.username = cc.getString("username");
					// is_collect is read from the top-level result rather than the element, so
					// every entry gets the same value, and a missing key fails the whole parse.
					item.is_collect = result.getInt("is_collect");
					
					item.large = cc.getString("large");
					// Here the keys differ from the field names: case_url fills url and down fills
					// is_down.
					item.url = cc.getString("case_url");
					item.big_url = cc.getString("big_url");
					item.downnum = cc.getInt("downnum");
					item.is_down = cc.getInt("down");

					item.is_fav = cc.getInt("is_fav");
					item.is_praise = cc.getInt("is_praise");
					item.reply_num = cc.getInt("reply_num");
					item.time = cc.getString("time");
					
					item.design_from = cc.getString("design_from");
					item.design_mobile = cc.getString("design_mobile");
					item.construction = cc.getString("construction");
					item.construction_mobile = cc.getString("construction_mobile");		  
					
					items.add(item);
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
