/*
 * Parses a reply that has a case array and a style array into two lists of GetCaseCategoryItem.
 */
package com.galnovik.designer.logic;

import com.galnovik.designer.BtAPP;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取案例行业与风格
 */
public class GetCaseCategoryItems extends BaseJsonItem{
	public GetCaseCategoryItem item;
	/**
	 * items receives the case entries and items2 the style entries. Neither list is cleared, so a
	 * second parse appends to them, and item keeps the last entry parsed.
	 */
	public ArrayList<GetCaseCategoryItem> items = new ArrayList<GetCaseCategoryItem>();
	public ArrayList<GetCaseCategoryItem> items2= new ArrayList<GetCaseCategoryItem>();
	public static final String TAG = "GetCaseCategoryItems";
	public GetCaseCategoryItems() {
		super();
	}
	
	@Override
	public boolean CreateFromJson(JSONObject result) {
		try {
			status = result.getInt("status");
			info = result.getString("info");
			// A status other than 1 skips parsing but still returns true with both lists empty, so
			// check status to tell the two cases apart.
			if(status==1){
				JSONArray data_case = result.getJSONArray("case");
				JSONArray data_style = result.getJSONArray("style");
				// Both arrays must have at least one entry or the method returns false. A missing
				// key throws into the catch instead and sets status to -1.
				if(data_case==null||data_case.length()==0||data_style==null||data_style.length()==0){
					return false;
				}
				for (int i = 0; i < data_case.length(); i++) {
					CommonConvert ra = new CommonConvert(data_case.getJSONObject(i));
					item = new GetCaseCategoryItem();
					item.indus_id = ra.getString("indus_id");
					item.icourl = ra.getString("icourl");
					item.indus_name = ra.getString("indus_name");
					items.add(item);
				}
				// Style entries are read with the same three keys as case entries. For example, 3
				// case objects and 2 style objects give items a size of 3 and items2 a size of 2.
				for (int i = 0; i < data_style.length(); i++) {
					CommonConvert ra = new CommonConvert(data_style.getJSONObject(i));
					item = new GetCaseCategoryItem();
					item.indus_id = ra.getString("indus_id");
					item.icourl = ra.getString("icourl");
					item.indus_name = ra.getString("indus_name");
					items2.add(item);
				}
				
			}
			return true;
		} catch (Exception e) {
			status = -1;
			info =  e.toString();
			BtAPP.getInstance().ReportError(TAG+"error:\n"+e.toString()+"\n"+"result:\n"+result.toString());
			Log.Exception(TAG, e);
		}
		return false;
	}
}
