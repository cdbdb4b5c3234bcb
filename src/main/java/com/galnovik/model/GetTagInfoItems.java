/*
 * Parses a tag detail response whose plant fields lie at the top level, plus a pic array of
 * objects that each hold a picture url under their own pic key. Every field is read whatever the
 * status, so any missing key fails the call.
 */
package com.galnovik.model;

import android.util.Log;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetTagInfoItems extends BaseJsonItem {
	
	public GetTagInfoItem item;
	String pic_url;
	public ArrayList<String> al_pic;
	CommonConvert convert;
	@Override
	public boolean CreateFromJson(JSONObject result) {
		item = new GetTagInfoItem();
		// Only JSONException is caught, so any other exception escapes to the caller instead of
		// yielding false.
		try {
			status = result.getInt("status");
			info = result.getString("info");
			item.plants_id = result.getInt("plants_id");
			item.s_title = result.getString("s_title");
			item.scient_name = result.getString("scient_name");
			item.to_use = result.getString("to_use");
			item.alias = result.getString("alias");
			item.fatalism = result.getString("fatalism");
			item.pic_num = result.getString("pic_num");
			JSONArray array = result.getJSONArray("pic");
			// Rebuilt each call once the pic array is found; a failure on an earlier field leaves
			// the previous list in place.
			al_pic = new ArrayList<String>();
			for(int i=0; i<array.length(); i++){
				JSONObject tempobj = array.getJSONObject(i);
				convert = new CommonConvert(tempobj);
				pic_url = convert.getString("pic");
				al_pic.add(pic_url);
			}
			
			return true;
			
		} catch (JSONException e) {
			e.printStackTrace();
			status = -1;
			info = e.toString();
			BtAPP.getInstance().ReportError("GetTagInfoItems" + "error:\n"+e.toString()+"\n"+"result:\n"+result.toString()); 
			Log.e("GetTagInfoItems", ""+e);
		}
		return false;
	}

}
