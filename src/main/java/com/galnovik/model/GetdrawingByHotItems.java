/*
 * Parses the data array of a status 1 response into GetdrawingByHotItem objects appended to
 * hotItems. Any exception sets status to -1, puts the exception text in info and returns false.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetdrawingByHotItems extends BaseJsonItem{
	public static final String TAG = "GetdrawingByHotItem";
	public ArrayList<GetdrawingByHotItem> hotItems;
	GetdrawingByHotItem hotItem;
	
	public GetdrawingByHotItems(){
		hotItems = new ArrayList<GetdrawingByHotItem>();
	}
	
	@Override
	public boolean CreateFromJson(JSONObject result) {
		boolean ret = true;
		try {

			status = result.getInt("status");
			info = result.getString("info");
			if(status == 1){
				JSONArray array = result.getJSONArray("data");
				int lengh = array.length();
				for (int i = 0; i < lengh; i++) {
					JSONObject tempobj = array.getJSONObject(i);
					hotItem = new GetdrawingByHotItem();
					CommonConvert convert = new CommonConvert(tempobj);
					// Only the pic key is copied, into picurl; title and h_id stay at null and 0
					// for every entry.
					hotItem.picurl = convert.getString("pic");
					hotItems.add(hotItem);
				}
			}
		} catch (Exception ex) {
			ret = false;
			status = -1;
			info = ex.toString();
			BtAPP.getInstance().ReportError(
					TAG + "error:\n"
							+ ex.toString() + "\n" + "result:\n"
							+ result.toString());
			Log.Exception(TAG, ex);
		}
		return ret;
	}

}
