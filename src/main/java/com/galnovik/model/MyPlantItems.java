/*
 * Maps a plant listing reply onto MyPlantModel entries appended to items. With status 1 the data
 * array is walked and CommonConvert copies each element's keys into the model, several under other
 * names: pic to plantImg, title to plantName, plantstatus to plantStatus, spec to plantStandard,
 * area to plantRegion, pnum to plantNum, content to plantDesc. Any exception, including a status
 * of 1 with no data key, sets status to -1 and info to the exception text, reports and logs it,
 * and returns false.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyPlantItems extends BaseJsonItem
{
	public static final String TAG = "MyPlantItems";
	/**
	 * Created once per instance, so a second call appends rather than replaces.
	 */
	public ArrayList<MyPlantModel> items = new ArrayList<MyPlantModel>();
	public MyPlantModel item;
	@Override
	public boolean CreateFromJson(JSONObject result)
	{
		try
		{
			status = result.getInt("status");
			info = result.getString("info");
			if(status == 1)
			{
				JSONArray array = result.getJSONArray("data");
				int len = array.length();
				for(int i=0;i<len;i++)
				{
					JSONObject o = array.getJSONObject(i);
					CommonConvert convert = new CommonConvert(o);
					item = new MyPlantModel();
					item.plantId = convert.getInt("id");
					item.punta = convert.getString("punta");
					item.trunk = convert.getString("trunk");
					item.plantheight = convert.getString("plantheight");
					item.plantImg =convert.getString("pic");
					item.plantName = convert.getString("title");
					item.plantStatus = convert.getInt("plantstatus");
					item.plantStandard = convert.getString("spec");
					item.plantPrice = convert.getString("price");
					item.plantUnit = convert.getString("unitprice");
					item.plantRegion = convert.getString("area");
					item.plantNum = convert.getInt("pnum");
					item.plantdiameter = convert.getString("diameter");
					item.plantground =convert.getString("ground");
					item.plantCate = convert.getString("category");
					item.plantType = convert.getString("type");
					item.plantDesc = convert.getString("content");
					items.add(item);
				}
			}
		}catch (Exception e)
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
