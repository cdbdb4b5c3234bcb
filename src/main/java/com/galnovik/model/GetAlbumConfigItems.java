/*
 * Parses the data array of a response into GetAlbumConfigItem entries with id, picture and title,
 * after reading the top-level status and info.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用户相册设置
 */

public class GetAlbumConfigItems extends BaseJsonItem
{
	private static String TAG = "GetAlbumConfigItems";
	/**
	 * The list is created with the object, so each CreateFromJson call appends to it; a second
	 * parse on one instance mixes both responses.
	 */
	public ArrayList<GetAlbumConfigItem> items = new ArrayList<GetAlbumConfigItem>();
	/**
	 * Package-private scratch field: after a parse it still points at the last entry added, which
	 * is also in items.
	 */
	GetAlbumConfigItem item;
	@Override
	public boolean CreateFromJson(JSONObject result)
	{
		try
		{
			status = result.getInt("status");
			info = result.getString("info");
			if (status == 1)
			{
				// With status 1 the data key is required; if it is absent the read throws and
				// fails the parse, because no isNull check comes first.
				JSONArray array = result.getJSONArray("data");
				
				int length = array.length();
				for (int i = 0; i < length; i++) 
				{
					JSONObject obj = array.getJSONObject(i);
					item = new GetAlbumConfigItem();
					CommonConvert cc = new CommonConvert(obj);
					
					// The id comes from the s_id key.
					item.id = cc.getInt("s_id");
					item.pic = cc.getString("pic");
					item.s_title = cc.getString("s_title");
					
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
