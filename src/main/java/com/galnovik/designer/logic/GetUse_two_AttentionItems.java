/*
 * Parses a list reply. Each object in the data array is read through CommonConvert into a
 * GetUse_two_AttentionItem, which is then appended to items.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.designer.BtAPP;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.tools.CommonConvert;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetUse_two_AttentionItems extends BaseJsonItem{
	public static final String TAG ="GetUse_two_AttentionItems";
	/**
	 * items is only appended to and never cleared. Calling CreateFromJson twice on one instance
	 * keeps the first reply's entries ahead of the second's.
	 */
	public ArrayList<GetUse_two_AttentionItem> items = new ArrayList<GetUse_two_AttentionItem>();
	/**
	 * Scratch reference reused by the loop. After parsing it points at the last entry added.
	 */
	GetUse_two_AttentionItem item;
	@Override
	public boolean CreateFromJson(JSONObject json) {
		try {
			status = json.getInt("status");
			info = json.getString("info");
			// Any other status returns true with items empty.
			if(status == 1 ){
			JSONArray index = json.getJSONArray("data");
			// An empty data array returns false while status stays 1 and items stays empty. A
			// missing data key throws instead and ends in the catch with status -1.
			if(index == null || index.length() == 0)
				return false;
			for ( int i = 0 ; i< index.length() ; i++){
				CommonConvert convert = new CommonConvert(index.getJSONObject(i));
				item = new GetUse_two_AttentionItem();
				item.attention = convert.getString("attention");
				item.last_login_time = convert.getString("last_login_time");
				item.to_attention = convert.getString("to_attention");
				item.uid = convert.getString("uid");
				item.useravatar = convert.getString("useravatar");
				item.username = convert.getString("username");
				items.add(item);
				}
			}
		} catch (Exception e) {
			status = -1;
			info = e.toString();
			BtAPP.getInstance().ReportError(TAG + "error:\n"+e.toString()+"\nresult:\n"+json.toString());
			Log.e(TAG, info);
			return false;
		}

		return true;
	}

}
