/*
 * Parses industries into MapItem objects with id and name, plus a parallel names list in the same
 * order; pic is left unset. Any exception sets status to -1, stores its text in info and returns
 * false.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class IndustryListItems extends BaseJsonItem {
	public static String TAG="IndustryListItems";
	public ArrayList<String> names;
	public ArrayList<MapItem> items;

	@Override
	public boolean CreateFromJson(JSONObject result) {
		boolean ret=true;
		try{
			//1.状态
			status=result.getInt("status");
			info=result.getString("info");
			//2.状态为1，则读取array data
			JSONArray array=result.getJSONArray("data");
			// Both lists are replaced only after data is found, so a response missing data fails
			// and leaves the previous lists, or null, in place.
			names=new ArrayList<String>();
			items=new ArrayList<MapItem>();
			if(status==1 && array!=null && array.length()>0){
				for(int i=0;i<array.length();i++){
					MapItem item=new MapItem();
					JSONObject m=array.getJSONObject(i);
					CommonConvert cv=new CommonConvert(m);
					item.id=cv.getInt("indus_id");
					item.name=cv.getString("indus_name");
					names.add(item.name);
					items.add(item);
				}
			}
			
		}catch(Exception ex){
			ret=false;
			this.status=-1;
			info=ex.toString();
			BtAPP.getInstance().ReportError(TAG+"error:\n"+ex.toString()+"\n"+"result:\n"+result.toString());
			Log.Exception(TAG, ex);	
		}
		return ret;
	}

}
