/*
 * Builds a list of MyDrawingModel entries from a server reply. Status and info are read first, and
 * only a status of 1 leads into the data array, where CommonConvert reads each element into a new
 * model. Each call that gets past the info read recreates items, so it holds only the latest reply
 * and is empty, not null, when status is not 1.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyDrawingItems extends BaseJsonItem
{
	private static String TAG = "MyDrawingItems";

	public ArrayList<MyDrawingModel> items;
	public MyDrawingModel item;

	@Override
	public boolean CreateFromJson(JSONObject result) {
		try {
			status = result.getInt("status");
			info = result.getString("info");
			items = new ArrayList<MyDrawingModel>();

			if(status == 1)
			{
				JSONArray array = result.getJSONArray("data");
				if(null != array)
				{
					for(int i = 0; i<array.length(); i++)
					{
						JSONObject object = array.getJSONObject(i);
						CommonConvert convert = new CommonConvert(object);
						// This local item hides the field, so the field item is never set here.
						MyDrawingModel item = new MyDrawingModel();

						item.title = convert.getString("title");
						item.picurl = convert.getString("picurl");
						item.pic = convert.getString("pic");
						item.id = convert.getInt("id");
						item.caseid = convert.getInt("caseid");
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
