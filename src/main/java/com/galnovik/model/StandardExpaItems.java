/*
 * Parses a two-level category response. When status is 1 and data is non-empty, each data element
 * becomes a StandardExpaItem, and its sub array, if present, becomes a list of StandardSubItem
 * carrying id, parent, subtitle, title and version. Failures set status to -1, report and log the
 * error, and return false.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.designer.logic.StandardSubItem;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StandardExpaItems extends BaseJsonItem {

	private static String TAG = "StandardExpaItems";

	public ArrayList<StandardExpaItem> items;
	
	@Override
	public boolean CreateFromJson(JSONObject result) {
		boolean resultbool = false;
		// A fresh list is made on each call, so an earlier parse's items are dropped even when
		// this one fails.
		items = new ArrayList<StandardExpaItem>();
		try
		{
			this.status = result.getInt("status");
			this.info = result.getString("info");
			
			// Read before the status check, so a missing data key throws and ends in the catch
			// path.
			JSONArray data = result.getJSONArray("data");
			if( this.status == 1 && data != null && data.length() != 0)
			{
				for( int i =0 ; i < data.length() ; ++i )
				{
					CommonConvert command = new CommonConvert(data.getJSONObject(i));
					StandardExpaItem item = new StandardExpaItem();
					item.id = command.getInt("id");
					item.title = command.getString("title");
					
					JSONArray subArray = command.getJSONArray("sub");
					// When CommonConvert yields no sub array, item.sub stays null rather than
					// empty.
					if( subArray != null )
					{
						item.sub = new ArrayList<StandardSubItem>();
						for(int j=0;j<subArray.length();j++)
						{
							CommonConvert commandSub = new CommonConvert(subArray.getJSONObject(j));
							StandardSubItem subitem = new StandardSubItem();
							subitem.id = commandSub.getInt("id");
							subitem.parent = commandSub.getString("parent");
							subitem.subtitle = commandSub.getString("subtitle");
							subitem.title = commandSub.getString("title");
							subitem.version = commandSub.getInt("version");
							item.sub.add(subitem);
						}
					}		
					
					this.items.add(item);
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
