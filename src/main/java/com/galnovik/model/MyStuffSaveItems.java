/*
 * Parses a reply into MyStuffModel entries appended to items, like MyStuffItems but from other
 * keys: catename for catename, location for area and des for desc. Nothing is added unless status
 * is 1 and data is not null, and any exception gives status -1, the exception text in info, a
 * report, a log entry and false.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/***
 * 我的收藏
 */
public class MyStuffSaveItems extends BaseJsonItem
{
	public static final String TAG = "MyStuffSaveItems";
	/**
	 * Created once per instance, so repeated calls append rather than replace.
	 */
	public ArrayList<MyStuffModel> items = new ArrayList<MyStuffModel>();
	public MyStuffModel item;

	@Override
	public boolean CreateFromJson(JSONObject result) {
		try
		{
			status = result.getInt("status");
			info = result.getString("info");
			if(status == 1 && (!result.isNull("data")))
			{
				JSONArray array = result.getJSONArray("data");
				int len = array.length();
				for(int i=0;i<len;i++)
				{
					JSONObject o = array.getJSONObject(i);
					CommonConvert convert = new CommonConvert(o);
					item = new MyStuffModel();

					item.id = convert.getInt("id");
					item.pic = convert.getString("pic");
					item.stuffstatus =convert.getInt("stuffstatus");
					item.price = convert.getString("price");
					item.unitprice = convert.getString("unitprice");
					item.catename = convert.getString("catename");
					item.name = convert.getString("title");
					item.area = convert.getString("location");
					item.desc = convert.getString("des");

					items.add(item);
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
