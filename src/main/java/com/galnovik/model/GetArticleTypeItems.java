/*
 * Parses the data array of a response into GetArticleTypeItem entries with id, typename, icon URL,
 * picture and title, once status reads as 1.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 筛选列表
 */

public class GetArticleTypeItems extends BaseJsonItem
{
	private static String TAG = "GetArticleTypeItems";
	/**
	 * The list is created with the object and never cleared, so parsing twice with one instance
	 * doubles the list.
	 */
	public ArrayList<GetArticleTypeItem> items = new ArrayList<GetArticleTypeItem>();
	/**
	 * Scratch field shared across iterations; it ends up as the last entry added.
	 */
	GetArticleTypeItem item;
	@Override
	public boolean CreateFromJson(JSONObject result)
	{
		try
		{
			status = result.getInt("status");
			info = result.getString("info");
			if (status == 1)
			{
				// No isNull check here: a status-1 response without a data array throws, and the
				// catch turns that into status -1 and false.
				JSONArray array = result.getJSONArray("data");
				
				int length = array.length();
				for (int i = 0; i < length; i++) 
				{
					JSONObject obj = array.getJSONObject(i);
					item = new GetArticleTypeItem();
					CommonConvert cc = new CommonConvert(obj);
					
					item.id = cc.getInt("id");
					item.typename = cc.getString("typename");
					item.icourl = cc.getString("icourl");
					item.pic = cc.getString("pic");
					item.title = cc.getString("title");
					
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
