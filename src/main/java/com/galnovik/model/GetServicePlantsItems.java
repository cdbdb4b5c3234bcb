/*
 * Parses a paged plant list response into WaterFallItem entries, copying every field as a string.
 * When status is 1, an empty plants array ends loading: info gets a finished message if the server
 * sent none, and the call returns false. A non-empty array fills items and returns true, and any
 * other status returns true without reading data.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetServicePlantsItems extends BaseJsonItem {
	
	public static String TAG = "GetplantsItems";
	/**
	 * Created once in the constructor and only appended to, so successive pages pile up in one
	 * list.
	 */
	public ArrayList<WaterFallItem> items;
	
	
	public GetServicePlantsItems() {
		items = new ArrayList<WaterFallItem>();
	}
	
	@Override
	public boolean CreateFromJson(JSONObject result) {
		boolean runresult = false;
		try {
			// 1.状态
			status = result.getInt("status");
			info = result.getString("info");
			
			// 2. 状态=1，则读出array data
			if (status == 1) {
				JSONArray array = result.getJSONArray("plants");
				// Here false means there is no more data rather than a parse error; callers can
				// tell the two apart by status, which stays 1 here but becomes -1 on error.
				if(array == null || array.length() == 0){
					if(info == null || info.equals(""))
						info = "数据加载完毕";
					runresult = false;
				}else{
					int lengh = array.length();
					for(int i= 0; i< lengh; i++){
						JSONObject tempobj = array.getJSONObject(i);
						CommonConvert cm = new CommonConvert(tempobj);
						WaterFallItem waterFallItem = new WaterFallItem();
						waterFallItem.width = cm.getString("width");
						waterFallItem.height = cm.getString("height");
						waterFallItem.id = cm.getString("id");
						waterFallItem.picurl = cm.getString("picurl");
						waterFallItem.title = cm.getString("title");
						waterFallItem.sciname = cm.getString("sciname");
						waterFallItem.collect_num = cm.getString("collect_num");
						waterFallItem.praise = cm.getString("praise");
						items.add(waterFallItem);
					}
					runresult = true;
				}
			} else {
				runresult = true;
			}
		} catch (Exception ex) {
			status = -1;
			info = ex.toString();
			BtAPP.getInstance().ReportError(
					TAG + "error:\n" + ex.toString() + "\n" + "result:\n"
							+ result.toString());
			Log.Exception(TAG, ex);
			runresult = false;
		}

		return runresult;
	}

}
