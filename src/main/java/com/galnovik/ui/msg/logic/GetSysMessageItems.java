/*
 * Parses a page of system messages into MsgModel objects and keeps their ids in idList. Entries
 * are read only when status is 1; otherwise both lists stay empty and the call still returns true.
 * Malformed JSON sets status -1, puts the exception text in info, reports and logs it, and returns
 * false.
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

public class GetSysMessageItems extends BaseJsonItem {
	//定义一个新的Items类GetSysMessageItems，调用Exception、JSONArray、JSONObject类，从BaseJsonItem继承的类
	//实例化各类传递的参数
	//处理string，list类型
	//调用Btapp 和 log
	
	public static String TAG = "GetSysMessageItems";

	public ArrayList<MsgModel> items = new ArrayList<MsgModel>();
	MsgModel item;
	public ArrayList<Integer> idList = new ArrayList<Integer>();
	public int count = 0;
	public int unreadcount = 0;

	//该函数为判断取到的json串的合法性
	@Override
	public boolean CreateFromJson(JSONObject result) {
		boolean ret = true;
		try {
			status = result.getInt("status");
			info = result.getString("info");
			if (status == 1) {
				JSONArray data = result.getJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					CommonConvert convert = new CommonConvert(data.getJSONObject(i));
					item = new MsgModel();
					// id and source go through getInt, the other fields through getString.
					item.id = convert.getInt("id");
					item.username = convert.getString("username");
					item.pic = convert.getString("pic");
					item.msg = convert.getString("msg");
					item.time = convert.getString("time");
					item.title = convert.getString("title");
					item.type = convert.getString("type");
					item.source = convert.getInt("source");
					// Adding each id just before its item keeps idList and items index-aligned, so
					// idList.get(k) equals items.get(k).id.
					idList.add(item.id);
					items.add(item);
				}
			}
		} catch (Exception e) {
			status = -1;
			info = e.toString();
			BtAPP.getInstance().ReportError(TAG + "error:\n" + e.toString() + "\nresult:\n" + result.toString());
			Log.Exception(TAG, e);
			ret = false;
		}
		return ret;
	}
}
