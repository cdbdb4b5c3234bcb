/*
 * Parses a skill list response into two parallel lists. Items holds the id, name and picture of
 * each skill, and names holds the same names in the same order, so names.get(i) matches
 * items.get(i). Both lists are filled only when status is 1 and data is non-empty.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SkillListItems extends BaseJsonItem {
	public static String TAG = "SkillListItems";
	
	public ArrayList<MapItem> items;
	public ArrayList<String> names;
	public SkillListItems()
	{
		items = new ArrayList<MapItem>();
		names = new ArrayList<String>();
	}
	
	@Override
	public boolean CreateFromJson(JSONObject result) 
	{
		boolean resultbool = false;
		try {
			this.status = result.getInt("status");
			this.info = result.getString("info");
			
			// The data array is fetched before status is checked, so a response without data fails
			// into the catch path with status -1.
			JSONArray data = result.getJSONArray("data");
			
			if( this.status == 1 && data != null && data.length() > 0 )
			{
					for(int i=0; i<data.length();i++)
					{
						MapItem m =new MapItem();
						CommonConvert convert = new CommonConvert(data.getJSONObject(i));
						m.id = convert.getInt("skill_id");
						m.name = convert.getString("skill_name");
						m.pic = convert.getString("pic");
						names.add(convert.getString("skill_name"));
						items.add(m);
					}
			}
				
			resultbool = true;
		} catch (Exception e) {
			
			resultbool = false;
			this.status = -1;
			this.info = e.toString();
			BtAPP.getInstance().ReportError(TAG+"error:\n"+e.toString()+"\nresult:\n"+result.toString());
			Log.Exception(TAG, e);
		}
		
		return resultbool;
		
	}
}
