/*
 * Parses the forum private-message reply into MsgModel_02 entries in items. It also reads two
 * counters, sys_num and comment_num, from the top level.
 */
package com.galnovik.ui.msg.logic;

import com.galnovik.designer.BtAPP;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.MsgModel_02;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetBbsMessageItems extends BaseJsonItem {
	public static String TAG ="GetBbsMessageItems";
	public ArrayList<MsgModel_02> items = new ArrayList<MsgModel_02>();
	public ArrayList<Integer> idList = new ArrayList<Integer>();
    MsgModel_02 item;
    public int sys_num=0;
    public int comment_num=0;
	@Override
	public boolean CreateFromJson(JSONObject result) {
		try {
			status = result.getInt("status");
			info = result.getString("info");
			// Both counters are read before status is checked. A reply missing either key
			// therefore fails the whole parse, with status -1 and a false return, even when status
			// is not 1.
			sys_num=result.getInt("sys_num");
			comment_num=result.getInt("comment_num");
			if(status == 1){
				// Entries come from the private array. Each is a new MsgModel_02, and item ends up
				// referring to the last one.
				JSONArray array = result.getJSONArray("private");
				for(int i=0;i<array.length();i++)
				{
					CommonConvert convert = new CommonConvert(array.getJSONObject(i));
				      item = new MsgModel_02();
				      item.msg_id=convert.getString("msg_id");
				      item.uid=convert.getString("uid");
				      item.username=convert.getString("username");
				      item.content=convert.getString("content");
				      item.userimage=convert.getString("userimage");
				      item.private_num=convert.getString("private_num");
				      item.on_time=convert.getString("on_time");
				      items.add(item);
				}
				
				 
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
