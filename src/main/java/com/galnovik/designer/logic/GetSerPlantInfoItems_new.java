/*
 * Parses the GetSerPlantInfo detail for one plant into flat string fields, a list of image URLs
 * and a list of cases that use the plant. Only status and info are read unless status is 1. Most
 * details are read leniently, but a few reads throw when their key is missing, which sends control
 * to the catch branch that sets status to -1, reports the raw JSON and returns false.
 */
package com.galnovik.designer.logic;

import com.galnovik.designer.BtAPP;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *	"fatalism":"日光","florescence":"9-11","height":"10.0-20.0","id":"8",
 *  "alias":"伏生石莲",
 *  "praise":"52","shade":"","sciname":"伏生石莲","temperature":"","title":"伏生石莲","to_use":"良好","url":"","water":"","width":"0.8-1.3"
 *	
 *	by code: GetSerPlantInfo  根据植物id  获取植物详情
 *	
 *	解析 的时候注意url不为空时的url为数组（特殊）
 *
 *增加了被选用
 */
public class GetSerPlantInfoItems_new extends BaseJsonItem {

    public String title;
	public String id;
	public String alias;
	public String picurl;
	public String sciname;
	/**
	 * Filled with the url value of each object in the url array, in response order.
	 */
	public ArrayList<String> al_imageURL = new ArrayList<String>();	  //url数组
	public String collect_num;	
	public String praise;	
	public String temperature;	
	public String area1;	
	public String area2;	
	public String shade;	
	public String water;	
	public String florescen;	
	public String to_use;	
	public String fatalism;	
	public String width;	
	public String height;

	public static String TAG = "GetSerPlantInfo";

	public GetSerPlantInfoItems_new() {
	}

	//被选用的案例
	public ArrayList<GetCaseDetailItem> al_both = new ArrayList<GetCaseDetailItem>();


	@Override
	public boolean CreateFromJson(JSONObject result) {
		boolean ret = true;
		try {
			status = result.getInt("status");
			info = result.getString("info");
			if (status == 1)
			{
                // optString gives an empty string for a missing key, so absent details like these
                // do not stop parsing.
                title = result.optString("title");
				id = result.optString("id");
				alias = result.optString("alias");
				picurl = result.optString("picurl");
				sciname = result.optString("sciname");
				collect_num =result.optString("collect_num");
				praise =result.optString("praise");
				temperature =result.optString("temperature");
				area1 =result.optString("area1");
				area2 =result.optString("area2");
				shade =result.optString("shade");
				water =result.optString("water");
				// florescence is read with getString, so a response without it ends parsing in the
				// catch branch; the value is stored in the field named florescen.
				florescen =result.getString("florescence");
				to_use =result.optString("to_use");
				fatalism =result.optString("fatalism");
				width =result.optString("width");
				height =result.optString("height");

				// optJSONArray yields null when url is absent or is not an array; the loop bound
				// then becomes 0 and no images are added.
				JSONArray ja = result.optJSONArray("url");
				for (int i = 0, len = ja == null ? 0 : ja.length(); i < len; i++) {
					JSONObject jo = ja.getJSONObject(i);
					CommonConvert cc = new CommonConvert(jo);
					String imageURL = cc.getString("url");

					al_imageURL.add(imageURL);								//那么在使用的时候就应该是（输出）：：al_imageURL.get(0)
				}
				//被选用的案例
                JSONArray ja_both = result.getJSONArray("be_used");
				// Unlike url, be_used is read with getJSONArray and must be present as an array;
				// an empty array leaves al_both empty.
				for (int i = 0, len = ja_both.length(); i < len; i++) {
					JSONObject jo_both = ja_both.getJSONObject(i);

					CommonConvert cc_both = new CommonConvert(jo_both);

					GetCaseDetailItem item_both = new GetCaseDetailItem();

					item_both.h_id = cc_both.getString("h_id");
					item_both.title = cc_both.getString("title");
					item_both.picurl = cc_both.getString("picurl");
					item_both.username = cc_both.getString("username");
					item_both.uid = cc_both.getString("uid");
					item_both.useravatar = cc_both.getString("useravatar");

					al_both.add(item_both);
				}

			}
		} catch (Exception e) {
			status = -1;
			info = e.toString();
			BtAPP.getInstance().ReportError(
					TAG + "error:\n" + e.toString() + "\nresult:\n"
							+ result.toString());
			Log.Exception(TAG, e);
			ret = false;
		}
		return ret;
	}
}
