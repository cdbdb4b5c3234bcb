/*
 * Turns a GetSelectPush response into a list of GetSelectPushItem entries. Status and info are
 * read first, and the data array is read only when status is 1. Any exception sets status to -1,
 * reports the raw result through BtAPP and returns false.
 */
package com.galnovik.designer.logic;

import com.galnovik.designer.BtAPP;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**	设计师端的（花大家）获取用户分享（发布）的方案（花样儿），以及花园 code: GetSelectPush
 *参数：page
 */
public class GetSelectPushItems extends BaseJsonItem {

	public ArrayList<GetSelectPushItem> items;
	/**
	 * Each loop pass assigns a new object here before adding it to items, so after parsing it
	 * points at the final element.
	 */
	GetSelectPushItem item;
	public static final String TAG = "GetDrawingyCategory";

	public GetSelectPushItems() {
		items = new ArrayList<GetSelectPushItem>();
	}

	@Override
	public boolean CreateFromJson(JSONObject result) {
		boolean ret = true;
		CommonConvert cc;
		JSONArray ja;
		try {
			status = result.getInt("status");
			info = result.getString("info");

			if (status == 1) {
				ja = result.getJSONArray("data");						//data是一个数组
				// With status 1, an empty data array returns false while status and info keep
				// their read values, so callers see a failure rather than an empty page.
				if (ja == null || ja.length() == 0) {
					return false;
				}

				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = ja.getJSONObject(i);

					cc = new CommonConvert(jo);

					item = new GetSelectPushItem();
					item.focus_num = cc.getString("focus_num");
					item.id = cc.getString("id");
					item.picurl = cc.getString("picurl");
					item.praise = cc.getString("praise");
					item.show_display = cc.getString("show_display");
					item.title = cc.getString("title");
					item.type = cc.getString("type");
					items.add(item);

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
