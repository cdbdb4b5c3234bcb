/*
 * Parses a message list reply. When status is 1, each entry of the data array becomes a MsgModel
 * in items, and then the top-level count is read.
 */
package com.galnovik.ui.msg.logic;

import com.galnovik.designer.BtAPP;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.MsgModel;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetDemandMessageItems extends BaseJsonItem {
	public  static String TAG ="GetDemandMessageItems";
	public ArrayList<MsgModel> items = new ArrayList<MsgModel>();
	public int count=0;
	public int unreadcount=0;
	MsgModel item;
	@Override
	public boolean CreateFromJson(JSONObject result) {

		try {
			status = result.getInt("status");
			info = result.getString("info");
			if(status == 1){	
				JSONArray array = result.getJSONArray("data");
				for(int i=0;i<array.length();i++)
				{
					CommonConvert convert = new CommonConvert(array.getJSONObject(i));
				    // A fresh MsgModel is made for each entry, so items never holds the same
				    // object twice; item ends up referring to the last one.
				    item = new MsgModel();
				    item.id=convert.getInt("id");
				    item.username=convert.getString("username");
				    item.pic=convert.getString("pic");
				    item.msg=convert.getString("msg");
				    item.time=convert.getString("time");
				    item.title=convert.getString("title");
				    item.type=convert.getString("type");
				    item.source=convert.getInt("source");
				    items.add(item);
				}
				// Count is read after the loop, so a reply without it fails with status -1 and a
				// false return even though items already holds every entry.
				count=result.getInt("count");
			
			}
			return true;        
		}
		catch(Exception e){	
			status = -1;
			info = e.toString();
			BtAPP.getInstance().ReportError(TAG + "error:\n" + e.toString() +"\nresult:\n"+result.toString());
			Log.Exception(TAG, e);
		}
		return false;
	}
	
	
}
