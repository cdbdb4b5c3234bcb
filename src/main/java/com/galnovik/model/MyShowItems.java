/*
 * Builds MyShowModel entries from a reply, renaming keys on the way: lovenum to like, title to
 * content, commentnum to remark, sharenum to share and pic to url. Only a status of 1 walks the
 * data array; each call that gets past the info read recreates items, so it reflects only the
 * latest reply and is empty when status is not 1.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的作品
 */
public class MyShowItems extends BaseJsonItem
{
	private static String TAG = "MyShowItems";

	public ArrayList<MyShowModel> items;
	public MyShowModel item;

	@Override
	public boolean CreateFromJson(JSONObject result) {
		try {
			status = result.getInt("status");
			info = result.getString("info");
			items = new ArrayList<MyShowModel>();

			if(status == 1)
			{
				JSONArray array = result.getJSONArray("data");
				if(null != array)
				{
					for(int i = 0; i<array.length(); i++)
					{
						JSONObject object = array.getJSONObject(i);
						CommonConvert convert = new CommonConvert(object);
						// This local item hides the field, so the field item is never assigned.
						MyShowModel item = new MyShowModel();

						item.like = convert.getInt("lovenum");
						item.content = convert.getString("title");
						item.remark = convert.getInt("commentnum");
						item.share = convert.getInt("sharenum");
						item.url = convert.getString("pic");
						item.id = convert.getInt("id");
						item.catid = convert.getInt("catid");
						items.add(item);
					}
				}
			}
		} catch (Exception e)
	  {
			status = -1;
			info = e.toString();
			BtAPP.getInstance().ReportError(TAG+"error:\n"+e.toString()+"\nresult:\n"+result.toString());
			Log.Exception(TAG, e);
			return false;
		}
		return true;
	}
}
