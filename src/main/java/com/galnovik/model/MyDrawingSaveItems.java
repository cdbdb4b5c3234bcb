/*
 * Parses a reply into MyDrawingModel entries, giving each its id, title and the single pic value
 * in both picurl and pic. The data array is walked only when status is 1 and data is not null;
 * otherwise the call returns true with nothing added.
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
public class MyDrawingSaveItems extends BaseJsonItem
{
	public static final String TAG = "MyDrawingSaveItems";
	/**
	 * Created once per instance, so calling CreateFromJson again appends to the earlier entries
	 * instead of replacing them.
	 */
	public ArrayList<MyDrawingModel> items = new ArrayList<MyDrawingModel>();
	public MyDrawingModel item;

	@Override
	public boolean CreateFromJson(JSONObject result) {
		try {
			status = result.getInt("status");
			info = result.getString("info");
			// isNull is true both for an absent data key and for an explicit JSON null, so neither
			// case reaches getJSONArray.
			if(status == 1 && !result.isNull("data"))
			{
				JSONArray array = result.getJSONArray("data");
				int len = array.length();
				for(int i = 0; i < len; i++)
				{
					JSONObject o = array.getJSONObject(i);
					CommonConvert convert = new CommonConvert(o);
					item = new MyDrawingModel();
					//{"id":"17","pic":"http:\/\/192.168.0.115\/uploads\/favor\/140224\/f9170440.jpg","title":"袁绍古道"}
					item.id = convert.getInt("id");
					item.picurl = convert.getString("pic");
					item.pic = convert.getString("pic");
					item.title = convert.getString("title");
					items.add(item);
				}
			}
		} catch (Exception e) {
			status = -1;
			info = e.toString();
			BtAPP.getInstance().ReportError("MyDrawingSaveItems" + "error:\n" + e.toString() + "\nresult:\n" + result.toString());
			Log.Exception("MyDrawingSaveItems",e);
			return false;
		}
		return true;
	}
}
