/*
 * Turns an article-list response into ArticleListItem rows read from its data array, keeping
 * status and info from the top level. On an exception it sets status -1, reports the raw JSON and
 * returns false.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 文章列表
 */
public class ArticleListItems extends BaseJsonItem{
	private static String TAG = "ArticleContentItems";
	/**
	 * items is null until a parse finds status 1 and a non-null data value; an empty data array
	 * gives an empty list, not null.
	 */
	public ArrayList<ArticleListItem> items;
	@Override
	public boolean CreateFromJson(JSONObject result) {
		try {
			status = result.getInt("status");
			info = result.getString("info");
			if (status == 1)
			{
				if(!result.isNull("data"))
				{
					// A fresh list on each such parse means a repeated parse replaces earlier rows
					// instead of appending to them.
					items = new ArrayList<ArticleListItem>();
					JSONArray array = result.getJSONArray("data");
					
					int length = array.length();
					for (int i = 0; i < length; i++) 
					{
						JSONObject obj = array.getJSONObject(i);
						ArticleListItem item = new ArticleListItem();
						CommonConvert cc = new CommonConvert(obj);
						
						item.id = cc.getInt("id");
						item.title = cc.getString("title");
						item.subtitle = cc.getString("subtitle");
						
						items.add(item);
					}
				}
			}
			return true;
		} catch (Exception e) {
			status = -1;
			info = e.toString();
			BtAPP.getInstance().ReportError(TAG + "error:\n" + e.toString()
					+ "\nresult:\n" + result.toString());
			Log.Exception(TAG, e);
			return false;
		}
	}

}
