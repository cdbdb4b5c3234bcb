/*
 * Parses a reply into MycollectShopItem entries in al, taking the array from the shop key instead
 * of data and putting the star key into shop_star.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

//获取我所收藏的所有商家列表
public class MycollectShopItems extends BaseJsonItem {

	private static String TAG = "MycollectShopItems";
	/**
	 * Null until a reply with status 1 and a non-empty shop array arrives; such a reply replaces
	 * the list, while any other reply leaves an earlier list in place.
	 */
	public ArrayList<MycollectShopItem> al;

	@Override
	public boolean CreateFromJson(JSONObject result) {
		try {
			status = result.getInt("status");
			info = result.getString("info");
			// isNull skips both a missing shop key and an explicit JSON null.
			if (status == 1 && (!result.isNull("shop"))) {
				JSONArray jShopArray = result.getJSONArray("shop");
				if (jShopArray.length() > 0) {
					al = new ArrayList<MycollectShopItem>();
					for (int i = 0; i < jShopArray.length(); i++) {
						JSONObject jObject = jShopArray.getJSONObject(i);
						MycollectShopItem item = new MycollectShopItem();
						CommonConvert convert = new CommonConvert(jObject);

						item.shop_id = convert.getString("shop_id");
						item.shop_name = convert.getString("shop_name");
						item.shop_star = convert.getString("star");
						item.userimage_url = convert.getString("userimage");
						item.uid = convert.getString("uid");
						al.add(item);
					}
				}
			}

		} catch (Exception e) {
			status = -1;
			info = e.toString();
			BtAPP.getInstance().ReportError(
					TAG + "error:\n" + e.toString() + "\nresult:\n"
							+ result.toString());
			Log.Exception(TAG, e);
			return false;
		}
		return true;
	}
}
