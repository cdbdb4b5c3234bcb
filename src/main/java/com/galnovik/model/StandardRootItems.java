/*
 * Parses a category list response into StandardRootItem entries ordered by PinyinComparator. Each
 * entry gets id, title, titleone and version, and py is derived from the head characters of
 * titleone, not of title. The list is rebuilt on every call; failures set status to -1, report and
 * log the error, and return false.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;
import com.galnovik.uikit.PinyinComparator;
import com.galnovik.uikit.PinyinUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class StandardRootItems extends BaseJsonItem{

	private static String TAG = "StandardRootItems";

	public ArrayList<StandardRootItem> items;
	
	@Override
	public boolean CreateFromJson(JSONObject result) {
		boolean resultbool = false;
		items = new ArrayList<StandardRootItem>();
		try
		{
			this.status = result.getInt("status");
			this.info = result.getString("info");
			
			// Fetched before the status check, so a missing data key fails into the catch path.
			JSONArray data = result.getJSONArray("data");
			if( this.status == 1 && data != null && data.length() != 0 )
			{

				for( int i =0 ; i < data.length() ; ++i )
				{
					CommonConvert command = new CommonConvert(data.getJSONObject(i));
					StandardRootItem item = new StandardRootItem();
					item.id = command.getInt("id");
					item.title = command.getString("title");
					item.titleone = command.getString("titleone");
					item.py = PinyinUtils.getPinYinHeadChar(command.getString("titleone"));
					item.version = command.getInt("version");
					
					items.add(item);
					// Sorting runs after each add, so the list is ordered after every step and
					// fully ordered once the loop ends.
					Collections.sort(items, new PinyinComparator());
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
