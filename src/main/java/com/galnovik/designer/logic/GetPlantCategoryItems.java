/*
 * Parses the plant category filter reply into three lists of GetPlantCategoryItem. When status is
 * 1 it reads the florescence, color and plantType arrays in turn, keeping the id and title of each
 * element, and appends the three lists to items only after all three are built.
 */
package com.galnovik.designer.logic;

import com.galnovik.designer.BtAPP;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetPlantCategoryItems extends BaseJsonItem {

	public static String TAG = "GetplantsItems";
	/**开花季节、花色、类型*/
	public ArrayList<ArrayList<GetPlantCategoryItem>> items=new ArrayList<>();

	/**
	 * Returns true for any reply whose status and info parse; a status other than 1 leaves items
	 * untouched. A missing array or key throws before any list is added, so items gains nothing,
	 * status becomes -1, info holds the exception text, and the error is reported with the raw
	 * JSON.
	 */
	@Override
	public boolean CreateFromJson(JSONObject mJsobj) {
		try {
			status = mJsobj.getInt("status");
			info = mJsobj.getString("info");
			if (status == 1) {
				JSONArray florescence = mJsobj
						.getJSONArray("florescence");
				ArrayList<GetPlantCategoryItem> as_florescence=new ArrayList<>();
				for (int i = 0; i < florescence.length(); i++) {
					CommonConvert thiz = new CommonConvert(
							florescence.getJSONObject(i));
					GetPlantCategoryItem Item = new GetPlantCategoryItem();
					Item.id = thiz.getString("id");
					// icourl is set to an empty string rather than left null; fields other than
					// id, title and icourl stay null.
					Item.icourl = "";
					Item.title = thiz.getString("title");
					as_florescence.add(Item);
				}
				JSONArray color = mJsobj
						.getJSONArray("color");
				ArrayList<GetPlantCategoryItem> as_color=new ArrayList<>();
				for (int i = 0; i < color.length(); i++) {
					CommonConvert thiz = new CommonConvert(
							color.getJSONObject(i));
					GetPlantCategoryItem Item = new GetPlantCategoryItem();
					Item.id = thiz.getString("id");
					Item.icourl = "";
					Item.title = thiz.getString("title");
					as_color.add(Item);
				}
				JSONArray plantType = mJsobj
						.getJSONArray("plantType");
				ArrayList<GetPlantCategoryItem> as_plantType=new ArrayList<>();
				for (int i = 0; i < plantType.length(); i++) {
					CommonConvert thiz = new CommonConvert(
							plantType.getJSONObject(i));
					GetPlantCategoryItem Item = new GetPlantCategoryItem();
					Item.id = thiz.getString("id");
					Item.icourl = "";
					Item.title = thiz.getString("title");
					as_plantType.add(Item);
				}
				// This order fixes the indices: items.get(0) is florescence, 1 is color and 2 is
				// plantType. items is never cleared here, so a second status-1 parse on the same
				// object leaves it with six lists.
				items.add(as_florescence);
				items.add(as_color);
				items.add(as_plantType);
			}
			return true;
		} catch (Exception e) {
			status = -1;
			info = e.toString();
			BtAPP.getInstance();
			BtAPP.ReportError(
					TAG + "error:\n" + e.toString() + "\nresult:\n"
							+ mJsobj.toString());
			Log.Exception(TAG, e);
			return false;
		}
	}

}
