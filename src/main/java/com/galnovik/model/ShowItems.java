/*
 * Parses a picture list response into WaterFallItem entries. When status is 1, each data element
 * maps width to W, height to H, id to ID, pic to url and catid to catid, and the item's other
 * fields keep their defaults. Failures set status to -1, report and log the error, and return
 * false.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShowItems extends BaseJsonItem {

	static String TAG = "ShowItems";
	
	public ArrayList<WaterFallItem> waters;
	
	public ShowItems()
	{
		// Created once, so a second parse on the same instance appends.
		waters = new ArrayList<WaterFallItem>();
	}
	
	@Override
	public boolean CreateFromJson(JSONObject result) 
	{
		boolean resultbool = false;
		try
		{
			this.status = result.getInt("status");
			this.info = result.getString("info");
			if( this.status == 1 )
			{
				JSONArray data = result.getJSONArray("data");
				for( int i = 0; i < data.length(); ++i )
				{
					CommonConvert command = new CommonConvert(data.getJSONObject(i));
					WaterFallItem item = new WaterFallItem();
					item.W = command.getInt("width");
					item.H = command.getInt("height");
					item.ID = command.getInt("id");
					item.url = command.getString("pic");
					item.catid = command.getInt("catid");
					waters.add(item);
				}
			}
			resultbool = true;
		}
		catch( Exception e )
		{
			resultbool = false;
			this.status = -1;
			this.info = e.toString();
			BtAPP.getInstance().ReportError(TAG+"error:\n"+e.toString()+"\nresult:\n"+result.toString());
			Log.Exception(TAG, e);
		}
		
		return resultbool;
	}

	
}
