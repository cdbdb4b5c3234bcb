/*
 * Parses the advertisement list into HomeAdItem objects, building each full url by prefixing the
 * response's rooturl. Data is read only when status is 1 and data is not null, and each such call
 * replaces items with a fresh list. Any exception sets status to -1, stores its text in info and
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
 * 广告列表
 */
public class HomeAdItems extends BaseJsonItem {
	
	private static String TAG = "HomeAdItems";
	/**
	 * Null until the first status 1 response with data; other responses leave the previous list
	 * untouched.
	 */
	public ArrayList<HomeAdItem> items;
	/**
	 * Kept between calls, so a response without rooturl reuses the last one seen; a root of
	 * "base/" with a url of "ad/7" gives "base/ad/7".
	 */
	private String rootUrl = "";
	
	@Override
	public boolean CreateFromJson(JSONObject result) {
		boolean ret = true;
		try{
			status = result.getInt("status");
			info = result.getString("info");
			if (status == 1 && !result.isNull("data")) {
				items = new ArrayList<HomeAdItem>();
				if (!result.isNull("rooturl")) { 
					rootUrl = result.getString("rooturl"); 
				}
				// 2.状态为1，则读取array data
				JSONArray array = result.getJSONArray("data");
				int lengh = array.length();
				for (int i = 0; i < lengh; i++) {
					JSONObject tempobj = array.getJSONObject(i);
					HomeAdItem item = new HomeAdItem();
					CommonConvert cv = new CommonConvert(tempobj);
					item.id = cv.getInt("id");
					item.w = cv.getInt("w");
					item.h = cv.getInt("h");
					item.title = cv.getString("title");
					item.adurl = cv.getString("adurl");
					item.app_type = cv.getString("app_type");
					item.uid = cv.getInt("uid");
					item.username = cv.getString("username");
					item.shopid = cv.getInt("shopid");
					item.pic = cv.getString("userpic");
					item.credit = cv.getString("credit");
					item.url = rootUrl+cv.getString("url");
					items.add(item);
				}
			}
		}catch (Exception ex) {
			ret  = false;
			status = -1;
			info = ex.toString();
			BtAPP.getInstance().ReportError(
					TAG + "error:\n" + ex.toString() + "\n" + "result:\n"
							+ result.toString());
			Log.Exception(TAG, ex);
		}
		return ret;
	}

}
