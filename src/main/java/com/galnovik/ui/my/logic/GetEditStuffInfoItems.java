/*
 * Parses one stuff record for editing: for status 1 it fills a MyStuffModel from top-level keys,
 * mapping a phone of "null" to empty text; an exception sets status to -1, reports the reply and
 * returns false.
 */
package com.galnovik.ui.my.logic;

import com.galnovik.designer.BtAPP;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.MyStuffModel;

import org.json.JSONObject;

public class GetEditStuffInfoItems extends BaseJsonItem {
	public MyStuffModel item;
	public static final String TAG = "GetEditStuffInfoItems";

	@Override
	public boolean CreateFromJson(JSONObject result) {
		try {
			status = result.getInt("status");
			info = result.getString("info");
			if (status == 1) {
				// Created only for status 1, so on other statuses item keeps its prior value, null
				// for a new instance.
				item = new MyStuffModel();
				// 如果没有数据的话，解析不到title,会抛异常
				item.name = result.getString("title");
				item.catename = result.getString("catename");
				item.cateid = result.getInt("cateid");
				item.desc = result.getString("des");
				item.area = result.getString("location");
				item.stuffstatus = result.getInt("stuffstatus");

				item.pcatename = result.getString("pcatename");
				item.pcateid = result.getInt("pcateid");
				item.price = result.getString("price");
				item.unitprice = result.getString("unitprice");
				item.unitpriceId=result.getString("unitpriceid");
				// A phone whose text reads "null" becomes "", so the model keeps empty text rather
				// than that literal.
				if(!result.getString("phone").equals("null")){
					item.phone=result.getString("phone");
				}else {
					item.phone="";
				}
				item.picarray = result.getString("picarray");
				item.smallpicarray = result.getString("smallpicarray");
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
