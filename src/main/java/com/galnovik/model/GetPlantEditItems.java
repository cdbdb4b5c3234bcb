/*
 * Loads the details needed to edit one plant into a MyPlantModel in item. It reads status, info
 * and every field through one CommonConvert of the response. It returns true only when status is 1
 * and the fields parse. Any exception sets status to -1, stores the exception text in info,
 * reports and logs the raw JSON, and returns false.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import org.json.JSONObject;

/**
 * 获取编辑花木所需要的信息
 * 
 */
public class GetPlantEditItems extends BaseJsonItem
{
	public static final String TAG = "GetPlantEditItems";

	public MyPlantModel item;

	@Override
	public boolean CreateFromJson(JSONObject jsonResult_from_int)
	{
		try
		{
			// The whole response is wrapped once, and status and info are read through it as well.
			CommonConvert json = new CommonConvert(jsonResult_from_int);

			this.status = json.getInt("status");

			this.info = json.getString("info");

			if (status == 1)
			{

				// A new model is made only when status is 1; otherwise item keeps its earlier
				// value.
				item = new MyPlantModel();
				item.plantName = json.getString("title"); // 花木名称
				item.plantDesc = json.getString("des"); // 花木介绍
				item.plantPrice = json.getString("price"); // 花木单价
				item.plantUnit = json.getString("unitprice");
				item.plantUnitId = json.getString("unitpriceid");
				item.plantNum = json.getInt("num"); // 花木数量
				item.plantType = json.getString("catename"); // 种类
				item.category = json.getInt("indus_id");// 种类
				item.plantRegion = json.getString("location"); // 所在地区
				item.plantStatus = json.getInt("pstatus");// 花木状态
				item.punta = json.getString("punta");
				item.trunk = json.getString("trunk");
				item.plantdiameter = json.getString("diameter");
				item.plantground = json.getString("ground");
				item.plantheight = json.getString("plantheight");
				item.plantPhone = json.getString("phone");
				// Both picture lists are kept as single raw strings and are not split here.
				item.picarray = json.getString("picarray");
				item.smallpicarray = json.getString("smallpicarray");
			}
			else
			{
				// Returns false with the server's status and info left as read and nothing
				// reported, so a refusal keeps its own status while a parse failure shows -1.
				return false;
			}

		}
		catch (Exception e)
		{
			this.status = -1;

			this.info = e.toString();

			BtAPP.getInstance();
			BtAPP.ReportError(TAG + "error:" + "\n" + e.toString() + "\n"
					+ "result:" + "\n" + jsonResult_from_int.toString());

			Log.Exception(TAG, e);
			return false;
		}
		return true;
	}

}
