/*
 * Parses a search response into StandardRootItem entries sorted with PinyinComparator. items is
 * replaced with a new empty list on every call, so earlier results are discarded even when parsing
 * fails. Each element's titleone is converted with PinyinUtils.getAlpha and the result is stored
 * in py.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;
import com.galnovik.uikit.PinyinComparator;
import com.galnovik.uikit.PinyinUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetSearchItems extends BaseJsonItem {

	private static String TAG = "GetSearchItems";
	public ArrayList<StandardRootItem> items;
	@Override
	public boolean CreateFromJson(JSONObject json) {
		boolean flag = false;
		items = new ArrayList<StandardRootItem>();
		try {
			flag = true;
			this.status = json.getInt("status");
			this.info = json.getString("info");
			// data is fetched before the status check, so a response without a data array fails
			// into the catch block whatever its status.
			JSONArray mJsonArray = json.getJSONArray("data");
			if (this.status == 1) {
				if (mJsonArray == null || mJsonArray.length() == 0) {
					return true;
				}
				for (int i = 0; i < mJsonArray.length(); i++) {
					JSONObject mjson = mJsonArray.getJSONObject(i);
					CommonConvert mFCommonConvert = new CommonConvert(mjson);
					StandardRootItem searchitems = new StandardRootItem();
					searchitems.id = mFCommonConvert.getInt("id");
					searchitems.maintitle = mFCommonConvert
							.getString("maintitle");
					searchitems.title = mFCommonConvert.getString("title");
					searchitems.titleone = mFCommonConvert
							.getString("titleone");
					searchitems.py = PinyinUtils.getAlpha(mFCommonConvert.getString("titleone"));// 用于排序过滤
					searchitems.version = mFCommonConvert.getInt("version");
					items.add(searchitems);
					// Sorting runs after each addition, so the list is ordered by PinyinComparator
					// at every step, including when the loop ends.
					Collections.sort(items, new PinyinComparator());
				}
			}
		} catch (Exception e) {
			flag = false;
			this.status = -1;
			this.info = e.toString();
			BtAPP.getInstance().ReportError(
					TAG + "error:\n" + e.toString() + "\nresult:\n"
							+ json.toString());
			Log.Exception(TAG, e);
		}
		return flag;
	}

}
