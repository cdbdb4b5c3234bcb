/*
 * Parses a GetStuffCategoryRoot reply into category entries kept in cate, with their titles in the
 * same order in data, so index i of both lists refers to one category. A parsing failure sets
 * status to -1 and reports the raw reply.
 */
package com.galnovik.ui.my.logic;

import com.galnovik.designer.BtAPP;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.tools.CommonConvert;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetStuffCategoryRootItems extends BaseJsonItem {

	public ArrayList<GetStuffCategoryRootItem> cate = new ArrayList<GetStuffCategoryRootItem>();
	public GetStuffCategoryRootItem item;

	public static final String TAG = "GetStuffCategoryRootItems";

	public ArrayList<String> data = new ArrayList<String>();

	@Override
	public boolean CreateFromJson(JSONObject content) {
		try {
			status = content.getInt("status");
			info = content.getString("info");
			if (status == 1) {
				// This local data shadows the title-list field, which is why the loop appends
				// through this.data.
				JSONArray data = content.getJSONArray("data");

				JSONObject object;
				for (int i = 0; i < data.length(); i++) {
					object = data.getJSONObject(i);
					CommonConvert com = new CommonConvert(object);

					item = new GetStuffCategoryRootItem();

					item.title = com.getString("title");
					item.id = com.getInt("id");
					item.pic = com.getString("pic");
					item.intro = com.getString("intro");

					cate.add(item);
					// Adding to both lists in the same step keeps them the same length.
					this.data.add(item.title);
				}

			}

		} catch (Exception e) {
			status = -1;
			info = e.toString();
			BtAPP.getInstance().ReportError(
					TAG + "error:\n" + e.toString() + "\nresult:\n"
							+ content.toString());
			return false;
		}
		return true;
	}
}
