/*
 * Turns a GetStuffAds reply into a list of GetStuffAdsItem, one per element of the data array,
 * reading each entry through CommonConvert. Nothing is parsed unless status is 1 and data is
 * present and not null, so an empty list with status 1 is a normal outcome. A failure sets status
 * to -1 and reports the raw reply.
 */
package com.galnovik.ui.my.logic;

import com.galnovik.designer.BtAPP;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetStuffAdsItems extends BaseJsonItem {

	public static String TAG = "GetStuffAdsItems";
	public GetStuffAdsItem adsItem;
	/**
	 * Created once in the constructor and only appended to, so calling CreateFromJson twice on one
	 * object puts the second reply's entries after the first.
	 */
	public ArrayList<GetStuffAdsItem> adsItems;
	String rootUrl;

	public GetStuffAdsItems() {
		adsItems = new ArrayList<GetStuffAdsItem>();
	}

	@Override
	public boolean CreateFromJson(JSONObject content) {

		try {

			status = content.getInt("status");
			info = content.getString("info");

			if (status == 1) {
				// isNull is true both for a missing key and for an explicit JSON null, so either
				// case skips the loop instead of throwing.
				if (!content.isNull("data")) {
					if (!content.isNull("rooturl")) {
					rootUrl = content.getString("rooturl");
					}
					JSONArray data = content.getJSONArray("data");
					JSONObject object;
					for (int i = 0; i < data.length(); i++) {
						object = data.getJSONObject(i);
						CommonConvert convert = new CommonConvert(object);
						
						adsItem = new GetStuffAdsItem();
						
						
						adsItem.id = convert.getInt("id");
						adsItem.w = convert.getInt("w");
						adsItem.h = convert.getInt("h");
						adsItem.title = convert.getString("title");
						adsItem.adurl = convert.getString("adurl");
						adsItem.app_type = convert.getString("app_type");
						adsItem.uid = convert.getInt("uid");
						adsItem.username = convert.getString("username");
						adsItem.shopid = convert.getInt("shopid");
						adsItem.pic = convert.getString("userpic");
						adsItem.credit = convert.getString("credit");
						adsItem.url = convert.getString("url");
						
						adsItems.add(adsItem);
					}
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
