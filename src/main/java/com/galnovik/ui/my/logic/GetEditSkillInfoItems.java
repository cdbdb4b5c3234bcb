/*
 * Parses one skill record for editing: when status is 1 it builds a MySkillModel from top-level
 * reply keys, and any exception sets status to -1, reports the reply and returns false.
 */
package com.galnovik.ui.my.logic;

import com.galnovik.designer.BtAPP;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.MySkillModel;

import org.json.JSONObject;

public class GetEditSkillInfoItems extends BaseJsonItem {
	public MySkillModel item;
	public static final String TAG = "GetEditSkillInfoItems";

	@Override
	public boolean CreateFromJson(JSONObject result) {
		try {
			status = result.getInt("status");
			info = result.getString("info");
			// item is created only here, so for other statuses it keeps its prior value, null on a
			// fresh instance.
			if (status == 1) {
				item = new MySkillModel();
            // Every key is read at the top level of the reply; one missing key throws and sends
            // control to the catch.
            item.id= result.getInt("id");
            item.cateid=result.getInt("indusid");
				item.typeid = result.getInt("sid");
            item.skillname=result.getString("sname");
				item.skilldes = result.getString("des");
				item.price = result.getString("price");
				item.unitprice = result.getString("unitprice");
            item.pic=result.getString("pic");
            item.industry=result.getString("industry");
			}
		} catch (Exception e) {
			status = -1;
			info = e.toString();
			BtAPP.getInstance().ReportError(
					TAG + "error:\n" + e.toString() + "\nresult:\n"
							+ result.toString());
			return false;
		}
		return true;
	}
}
