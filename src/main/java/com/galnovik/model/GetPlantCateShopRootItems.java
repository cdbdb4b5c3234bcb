/*
 * Reads a category list for shops, keyed by indus_name and indus_id, when status is 1. It fills
 * cate with category items and data with their titles in the same order. Any exception sets status
 * to -1, stores the exception text in info, reports and logs the raw JSON, and returns false.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetPlantCateShopRootItems extends BaseJsonItem
{
	
	public static final String TAG = "GetPlantCategoryRootItems";
	/**
	 * Both lists are created once and appended to, so repeated calls accumulate entries.
	 */
	public ArrayList<GetServicePlantsCategoryItem> cate = new ArrayList<GetServicePlantsCategoryItem>();
	public ArrayList<String> data = new ArrayList<String>(); 

	@Override
	public boolean CreateFromJson(JSONObject jsonResult_from_int)
	{
		try
		{
			this.status = jsonResult_from_int.getInt("status");
			
			this.info = jsonResult_from_int.getString("info");
			
			if (status == 1)
			{
				JSONArray cateArray = jsonResult_from_int.getJSONArray("data");
				
				int length = cateArray.length();
				
				for(int i = 0;i < length;i++)
				{
					JSONObject plantObj = cateArray.getJSONObject(i);
					
					CommonConvert commonConvertIntern = new CommonConvert(plantObj);
					
					GetServicePlantsCategoryItem item = new GetServicePlantsCategoryItem();

					// Example: data [{"indus_name":"A","indus_id":3}] gives cate[0] with title "A"
					// and id 3, and data[0] "A".
					item.title = commonConvertIntern.getString("indus_name");
					

					item.id = commonConvertIntern.getInt("indus_id");
					
					cate.add(item);
					
					// data keeps each title at the same index as its item in cate, for use where
					// only strings are needed.
					data.add(item.title);
				}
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
