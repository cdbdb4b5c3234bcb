/*
 * Parses a skill reply into two lists filled in step: each data element becomes a MySkillModel in
 * items and a WaterFallItem in fallItems, so after a successful call entry i of one matches entry
 * i of the other. The waterfall entry reuses the parsed name, description and picture with a fixed
 * 150 by 150 size, and a status other than 1 or a null data value adds nothing.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/***
 * 我的技能
 */
public class MySkillItems extends BaseJsonItem
{
	public static final String TAG = "MySkillItems";
	/**
	 * Both lists are created once per instance, so repeated calls append.
	 */
	public ArrayList<MySkillModel> items = new ArrayList<MySkillModel>();
	public MySkillModel skillItem;
	//瀑布流展示
	public ArrayList<WaterFallItem> fallItems = new ArrayList<WaterFallItem>();

	@Override
	public boolean CreateFromJson(JSONObject result) {
		try
		{
			status = result.getInt("status");
			info = result.getString("info");
			if(status == 1 && (!result.isNull("data")))
			{
				JSONArray array = result.getJSONArray("data");
				int len = array.length();
				for(int i=0;i<len;i++)
				{
					JSONObject o = array.getJSONObject(i);
					CommonConvert convert = new CommonConvert(o);
					skillItem = new MySkillModel();

					skillItem.id = convert.getInt("id");
					skillItem.skillname = convert.getString("title");
					skillItem.typeid = convert.getInt("sid");
					skillItem.pic = convert.getString("pic");
					skillItem.skilldes = convert.getString("dec");
					skillItem.price = convert.getString("price");
					skillItem.unitprice = convert.getString("type");
					skillItem.skill = convert.getString("industry");

					items.add(skillItem);

					//封装成瀑布流类
					WaterFallItem fallItem = new WaterFallItem();
					//图片宽高固定为150
					fallItem.W = 150;
					fallItem.H = 150;
					fallItem.ID = convert.getInt("id");
					fallItem.cnName = skillItem.skillname;
					fallItem.enName = skillItem.skilldes;
					fallItem.url = skillItem.pic;
					// Price and unit are joined with a slash, e.g. price 80 and unit m2 give
					// 80/m2.
					fallItem.price = skillItem.price + "/" +skillItem.unitprice;
					fallItems.add(fallItem);
				}
			}
		} catch (Exception e)
		{
			status = -1;
			info = e.toString();
			BtAPP.getInstance().ReportError(TAG+"error:\n"+e.toString()+"\nresult:\n"+result.toString());
			Log.Exception(TAG, e);
			return false;
		}
		return true;
	}
}
