/*
 * Parses a category response into three pairs of lists, one pair each for the model, case and
 * skill arrays, where each pair holds the full entries and their titles alone. CreateFromJson
 * reads status and info first and reads the arrays only when status is 1. Any exception sets
 * status -1, reports the error with the raw JSON and returns false, and entries added before the
 * failure stay in the lists.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 户型分类列表
 */
public class AlbumCategoryItems extends BaseJsonItem{
	static String TAG = "AlbumCategoryItems";
	/**
	 * Both lists in a pair get an entry in the same iteration, so index i in contents is the title
	 * of index i in category. The lists are created with the object, so a second CreateFromJson
	 * call appends to the earlier entries.
	 */
	public ArrayList<AlbumCategoryItem> category = new ArrayList<AlbumCategoryItem>();
	public ArrayList<String> contents = new ArrayList<String>();
	
	public ArrayList<AlbumCategoryItem> category2 = new ArrayList<AlbumCategoryItem>();
	public ArrayList<String> contents2 = new ArrayList<String>();
	
	public ArrayList<AlbumCategoryItem> category3 = new ArrayList<AlbumCategoryItem>();
	public ArrayList<String> contents3 = new ArrayList<String>();
	
	@Override
	public boolean CreateFromJson(JSONObject result) {
		try {
			status = result.getInt("status");
			info = result.getString("info");
			if (status == 1) {
				JSONArray data_arr = result.getJSONArray("model");
				for (int i = 0; i < data_arr.length(); i++) {
					JSONObject obj = data_arr.getJSONObject(i);
					CommonConvert cc = new CommonConvert(obj);
					AlbumCategoryItem item = new AlbumCategoryItem();
					
					item.title = cc.getString("indus_name");
					item.id= cc.getInt("indus_id");
					
					contents.add(item.title);
					category.add(item);
				}
				
				// The case array uses the same indus_name and indus_id keys as model; only the
				// target lists differ.
				JSONArray data_arr2 = result.getJSONArray("case");
				for (int i = 0; i < data_arr2.length(); i++) {
					JSONObject obj = data_arr2.getJSONObject(i);
					CommonConvert cc = new CommonConvert(obj);
					AlbumCategoryItem item = new AlbumCategoryItem();
					
					item.title = cc.getString("indus_name");
					item.id= cc.getInt("indus_id");
					
					contents2.add(item.title);
					category2.add(item);
				}
				
				// The skill array uses skill_name and skill_id instead of the indus keys.
				JSONArray data_arr3 = result.getJSONArray("skill");
				for (int i = 0; i < data_arr3.length(); i++) {
					JSONObject obj = data_arr3.getJSONObject(i);
					CommonConvert cc = new CommonConvert(obj);
					AlbumCategoryItem item = new AlbumCategoryItem();
					
					item.title = cc.getString("skill_name");
					item.id= cc.getInt("skill_id");
					
					contents3.add(item.title);
					category3.add(item);
				}
			}
			// True only means the JSON was read without an exception; a status other than 1 also
			// returns true, with the lists left as they were.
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
