/*
 * Parses a favourite-space reply: when status is 1, each element of the space array becomes a
 * GetFavSpaceItem appended to items. Any exception sets status to -1, copies the exception text
 * into info, reports through BtAPP and returns false.
 */
package com.galnovik.designer.logic;

import com.galnovik.designer.BtAPP;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetFavSpaceItems extends BaseJsonItem{
	public static String TAG = "GetFavSpaceItems";
	// 下面的字段要根据json输出一一对应进行修改
	GetFavSpaceItem item;
	public ArrayList<GetFavSpaceItem> items = new ArrayList<GetFavSpaceItem>();


	@Override
	public boolean CreateFromJson(JSONObject result) {
		boolean ret = false;
		try {
			status = result.getInt("status");
			info = result.getString("info");
			if (status == 1) {

				// Unlike GetCaseDetailItems, an empty space array still returns true, while a
				// missing one throws and returns false.
				JSONArray item_list = result.getJSONArray("space");
				for (int i = 0; i < item_list.length(); i++) {
					CommonConvert conv = new CommonConvert(item_list.getJSONObject(i));
					item = new GetFavSpaceItem();
					item.truename = conv.getString("truename");
					item.uid = conv.getString("uid");
					item.indus_name = conv.getString("indus_name");
					item.userimage =conv.getString("userimage");
					items.add(item);

				}
			}
			ret = true;
		} catch (Exception e) {
			status = -1;
			info = e.toString();
			BtAPP.getInstance()
					.ReportError(
							TAG + "error:\n" + e.toString()
									+ "\n" + "result:\n"
									+ result.toString());
			Log.Exception(TAG, e);// e 为异常类
		}
		return ret;
	}
}
