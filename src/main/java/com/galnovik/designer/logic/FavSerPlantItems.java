/*
 * Parses a plain status/info reply. CreateFromJson returns true only for status 1; for example
 * {"status":0,"info":"x"} gives false and leaves status at 0.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.designer.BtAPP;
import com.galnovik.model.BaseJsonItem;

import org.json.JSONObject;

public class FavSerPlantItems extends BaseJsonItem{
	private static String TAG="FavSerPlantItems";
	@Override
	public boolean CreateFromJson(JSONObject jsonObject) {
		try {
			status = jsonObject.getInt("status");
			info = jsonObject.getString("info");
			if(status==1){
				return true;
			}
			return false;
		}catch (Exception e) {
			status = -1;
			info =  e.toString();
			Log.e(TAG, "解析错误");
			BtAPP.getInstance().ReportError(TAG+"error:\n"+e.toString()+"\n"+"result:\n"+jsonObject.toString());
			com.galnovik.tools.Log.Exception(TAG, e);
		}
		return false;
	}
}
