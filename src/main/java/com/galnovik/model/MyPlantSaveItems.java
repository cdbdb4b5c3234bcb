/*
 * Parses a plant reply into MyPlantModel entries appended to items, using other keys than
 * MyPlantItems: status for plantStatus, location for plantRegion, num for plantNum, and catename,
 * typename and des for plantCate, plantType and plantDesc. Failures leave status at -1 and the
 * exception text in info, and return false.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyPlantSaveItems extends BaseJsonItem
{
	public static final String TAG = "MyPlantSaveItems";
	/**
	 * Created once per instance, so later calls append to earlier entries.
	 */
	public ArrayList<MyPlantModel> items = new ArrayList<MyPlantModel>();
	public MyPlantModel item;

	@Override
	public boolean CreateFromJson(JSONObject result) {
		try {
			status = result.getInt("status");
			info = result.getString("info");
			// There is no isNull check here, so a status of 1 with no data key makes getJSONArray
			// throw and the call ends in the error path.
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
					item.plantImg =convert.getString("pic");
					item.plantName = convert.getString("title");
					item.plantStatus = convert.getInt("status");
					item.plantStandard = convert.getString("spec");
					item.plantPrice = convert.getString("price");
					item.plantUnit = convert.getString("unitprice");
					item.plantRegion = convert.getString("location");
					item.plantNum = convert.getInt("num");
					item.plantCate = convert.getString("catename");
					item.plantType = convert.getString("typename");
					item.plantDesc = convert.getString("des");
					items.add(item);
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
