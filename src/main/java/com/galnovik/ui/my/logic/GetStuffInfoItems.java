/*
 * Parses one stuff item's details from a GetStuffInfo reply, with seller and item fields at the
 * top level and picture URLs in the picarray array. The top-level fields are read before status is
 * checked, so a reply lacking any of them fails whatever its status. Only status 1 reads picarray,
 * and a failure sets status to -1 and reports the raw reply.
 */
package com.galnovik.ui.my.logic;

import com.galnovik.designer.BtAPP;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.MyStuffModel;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetStuffInfoItems extends BaseJsonItem {

	public static final String TAG = "GetStuffInfoItems";
	/**
	 * Allocated with the object and filled in place, so it is not null after construction, but its
	 * fields keep their defaults if parsing stops early.
	 */
	public MyStuffModel InfoItem = new MyStuffModel();
	public ArrayList<String> picItem = new ArrayList<String>();

	@Override
	public boolean CreateFromJson(JSONObject content) {

		try {
			status = content.getInt("status");
			info = content.getString("info");
			InfoItem.uid = content.getInt("uid");
			InfoItem.username = content.getString("username");
			InfoItem.userpic = content.getString("userpic");// 用户头像
			InfoItem.shopid = content.getInt("shopid");
			InfoItem.credit = content.getString("credit");
			InfoItem.id = content.getInt("id");
			// Keys differ from field names here: title feeds name, location feeds area, and des
			// feeds desc.
			InfoItem.name = content.getString("title");
			InfoItem.price = content.getString("price");
			InfoItem.area = content.getString("location");
			InfoItem.unitprice = content.getString("unitprice");
			InfoItem.desc = content.getString("des");
			InfoItem.stuffstatus = content.getInt("stuffstatus");
		
			InfoItem.catename = content.getString("catename");
		
			InfoItem.phone = content.getString("phone");
			if (status == 1) {
				JSONObject object;
				JSONArray data = content.getJSONArray("picarray");
				int sizePicArray = data.length();
				for (int i = 0; i < sizePicArray; i++) {
					object = data.getJSONObject(i);
					CommonConvert con = new CommonConvert(object);
					String url = con.getString("url");
					picItem.add(url);
				}
			}
		} catch (Exception e) {
			status = -1;
			info = e.toString();
			BtAPP.getInstance().ReportError(TAG+"error:\n" + e.toString() + "\nresult:\n"	+ content.toString());
			Log.Exception(TAG, e);
			return false;
		}
		return true;
	}
}
