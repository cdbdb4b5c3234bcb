/*
 * Parses a conversation reply. When status is 1, each entry of the message array becomes a
 * GetAllMessageInUserItem appended to al, and item ends up referring to the last one.
 */
package com.galnovik.ui.msg.logic;

import com.galnovik.designer.BtAPP;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetAllMessageInUserItems extends BaseJsonItem{
	public static String TAG ="GetAllMessageInUserItems";
	public ArrayList<GetAllMessageInUserItem> al=new ArrayList<GetAllMessageInUserItem>();
	public GetAllMessageInUserItem item;
	
	@Override
	public boolean CreateFromJson(JSONObject result) {
		try{
			status=result.getInt("status");
			info=result.getString("info");
			// A status other than 1 still returns true with al empty, and al is not cleared
			// between calls.
			if(status==1){
				JSONArray array = result.getJSONArray("message");
				for(int i=0;i<array.length();i++)
				{
					CommonConvert convert = new CommonConvert(array.getJSONObject(i));
					item=new GetAllMessageInUserItem();
					item.msg_id=convert.getString("msg_id");
					item.Uid=convert.getString("uid");
					item.content=convert.getString("content");
					item.on_time=convert.getString("on_time");
					item.username=convert.getString("username");
					item.userimage=convert.getString("userimage");
					al.add(item);
				}
			}
			return true;
		
		}catch(Exception e){
			// Any failure sets status to -1, puts the exception text in info, reports the raw
			// reply and logs the exception. Entries parsed before the failure stay in al.
			status=-1;
			info=e.toString();
			BtAPP.getInstance().ReportError(TAG + "error:\n" + e.toString() +"\nresult:\n"+result.toString());
			Log.Exception(TAG, e);
		}
		return false;
	}

	
}
