/*
 * Parses the detail response for one plant species into the object's own fields plus a list of
 * picture paths. The species fields are all read before the status is checked, so a response that
 * lacks any of them ends in the failure state whatever its status. Only when status is 1 is
 * picarray walked, with each element's url read through CommonConvert into picItem. A null or
 * missing picarray returns true with no pictures.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/***单个木种信息****/
/**
 * { "status": 1, "info": "信息获取成功!", "character": "软枝",/性状 "habit": "栽培",/生长
 * "alias": "爆竹柳",/别名 "region": "分部地区",/分部地区 "color": "颜色",/颜色 "florescence":
 * "四月花期",/花期 "picarray": [ { "id": 152, "url":
 * "upload/201406/26/201406261026204412.JPG" }, { "id": 163, "url":
 * "upload/201406/26/201406261026204413.JPG" }, { "id": 176, "url":
 * "upload/201406/26/201406261026204414.JPG" } ] }
 */
public class GetSerPlantInfoItems extends BaseJsonItem {

	public static String TAG = "GetSerPlantInfo";
	// "shape": 性状
	public String character;
	// "habit": "栽培",/生长
	public String habit;
	// "alias": "爆竹柳",/别名
	public String alias;
	// "region": "分部地区",/分部地区
	public String region;
	// "color": "颜色",/颜色
	public String color;
	// "florescence": "四月花期",/花期
	public String date;
	public String fatalism;
	public String cnname;
	public String sciname;
	public int comment;// 评论
	public int sellnum;// 购买意向

	public int id;
	/**
	 * Picture paths in response order; filled only when status is 1.
	 */
	public ArrayList<String> picItem = new ArrayList<String>();
	public int pcateid;
	public String pcatename;

	@Override
	public boolean CreateFromJson(JSONObject result) {
		boolean flag = false;
		try {
			flag = true;
			this.status = result.getInt("status");
			this.info = result.getString("info");
			// These reads go straight to JSONObject rather than CommonConvert, and the org.json
			// getters throw when a key is missing.
			this.id = result.getInt("id");
			this.cnname = result.getString("cnname");
			this.sciname = result.getString("sciname");
			this.comment = result.getInt("comment");// 评论
			this.sellnum = result.getInt("sellnum");// 购买意向
			this.fatalism = result.getString("fatalism");
			this.character = result.getString("shape");
			this.habit = result.getString("habit");
			this.alias = result.getString("alias");// 别名
			this.region = result.getString("region");// 分部地区
			this.color = result.getString("color");
			this.date = result.getString("florescence");
			this.pcatename = result.getString("pcatename");
			this.pcateid = result.getInt("pcateid");
			if (this.status == 1) {
				if (result.isNull("picarray")) {
					return true;
				}
				JSONArray mJsonArray = result.getJSONArray("picarray");
				int size = mJsonArray.length();
				for (int i = 0; i < size; i++) {
					JSONObject iscount = mJsonArray.getJSONObject(i);
					CommonConvert mISCommonConvert = new CommonConvert(iscount);
					String localpath = mISCommonConvert.getString("url");
					picItem.add(localpath);
				}
			}
		} catch (Exception e) {
			// On failure, status becomes -1 with the exception text in info; fields read before
			// the exception keep their parsed values.
			flag = false;
			this.status = -1;
			this.info = e.toString();
			BtAPP.getInstance().ReportError(
					TAG + "error:\n" + e.toString() + "\nresult:\n"
							+ result.toString());
			Log.Exception(TAG, e);
		}
		return flag;
	}

}
