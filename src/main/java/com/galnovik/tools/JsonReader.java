/*
 * Parses a JSON string holding a "Msg" array into MsgModel objects, one per array element.
 */
package com.galnovik.tools;

import com.galnovik.model.MsgModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonReader {
	
	String jsonData;
	MsgModel msgItem;
	
	public JsonReader(String jsonData){
		this.jsonData=jsonData;
	}

	/**
	 * Missing fields fall back to opt defaults: 0 for id, "0" for time, empty strings otherwise. A
	 * parse error is logged and the list built so far is returned, which is empty if the top-level
	 * object or "Msg" array is unreadable.
	 */
	public ArrayList<MsgModel> getJsonData() {
		ArrayList<MsgModel> msgItems=new ArrayList<MsgModel>();
		try {
			JSONObject json=new JSONObject(jsonData);
			JSONArray jsonMsgs=json.getJSONArray("Msg");
			for(int i=0;i<jsonMsgs.length();i++){
				msgItem=new MsgModel();
				JSONObject jsonTemp=jsonMsgs.getJSONObject(i);
				msgItem.setId(jsonTemp.optInt("id"));
				msgItem.setTime(jsonTemp.optLong("time")+"");
				msgItem.setUsername(jsonTemp.optString("username"));
				msgItem.setPic(jsonTemp.optString("pic"));
				msgItem.setMsg(jsonTemp.optString("msg"));
				msgItem.setTitle(jsonTemp.optString("title"));
				msgItems.add(msgItem);
			}
			return msgItems;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return msgItems;
		
	}

}
