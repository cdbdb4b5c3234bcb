/*
 * Parses a reply into MyStuffModel entries appended to items. The data array is walked only when
 * status is 1 and data is not null, and CommonConvert copies each element with renamings: category
 * to catename, title to name, content to desc. On any exception status becomes -1 and info the
 * exception text, the error is reported and logged, and false is returned.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyStuffItems extends BaseJsonItem
{
	public static final String TAG = "MyStuffItems";
	/**
	 * Created once per instance, so a second call appends to the first call's entries.
	 */
	public ArrayList<MyStuffModel> items = new ArrayList<MyStuffModel>();
	public MyStuffModel stuffItem;

	@Override
	public boolean CreateFromJson(JSONObject result)
	{
		try {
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
					// After the loop stuffItem refers to the last entry parsed.
					stuffItem = new MyStuffModel();

					stuffItem.id = convert.getInt("id");
					stuffItem.pic = convert.getString("pic");
					stuffItem.stuffstatus = convert.getInt("stuffstatus");
					stuffItem.price = convert.getString("price");
					stuffItem.unitprice = convert.getString("unitprice");
					stuffItem.catename = convert.getString("category");
					stuffItem.name = convert.getString("title");
					stuffItem.area = convert.getString("area");
					stuffItem.desc = convert.getString("content");
					items.add(stuffItem);
				}
			}
		} catch (Exception e)
		{
			status =  -1;
			info = e.toString();
			BtAPP.getInstance().ReportError(TAG+"error:\n"+e.toString()+"\nresult:\n"+result.toString());
			Log.Exception(TAG, e);
			return false;
		}
		return true;
	}
}
