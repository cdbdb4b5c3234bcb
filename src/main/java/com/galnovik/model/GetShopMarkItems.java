/*
 * Parses shop reviews from the data array into GetShopMarkItem objects appended to MarkItem. The
 * array is read only when status is 1 and data is present and not JSON null, so an empty or
 * missing list still returns true. Any exception, including a bad star value, sets status to -1,
 * stores the exception text in info and returns false.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetShopMarkItems extends BaseJsonItem{

	public ArrayList<GetShopMarkItem> MarkItem;
	public static final String TAG = "GetShopMarkItems";
	
	public GetShopMarkItems() {
		MarkItem = new ArrayList<GetShopMarkItem>();
	}
	
	@Override
	public boolean CreateFromJson(JSONObject result) {
		boolean ret = true;
		try{
			status = result.getInt("status");
			info = result.getString("info");
			if (status == 1 && !result.isNull("data")) { 
				// 2.状态为1，则读取array data
				JSONArray array = result.getJSONArray("data");
				int lengh = array.length();
				for (int i = 0; i < lengh; i++) {
					JSONObject tempobj = array.getJSONObject(i);
					CommonConvert convert = new CommonConvert(tempobj);
					GetShopMarkItem item = new GetShopMarkItem();
					item.id = convert.getInt("id");
					item.nickname = convert.getString("nickname");
	                item.pic = convert.getString("pic");
	                item.time = convert.getString("time");
	                item.markid = convert.getInt("markid");
	                item.content = convert.getString("content");
	                // star arrives as text and is parsed here, so "4.5" becomes 4.5f while a
	                // non-numeric value throws NumberFormatException; reviews added before the
	                // failing one stay in MarkItem.
	                String star_markb = convert.getString("star");
	                item.star=Float.parseFloat(star_markb);  
	                MarkItem.add(item);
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
