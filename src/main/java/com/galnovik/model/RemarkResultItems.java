/*
 * Parses a remark list response. Status and info are read first, and only when status is 1 does
 * each element of the data array become a PlantRemarkModel appended to remarks, with its keys read
 * through CommonConvert. Failures set status to -1, put the exception text in info, report and log
 * the error, and return false.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemarkResultItems extends BaseJsonItem {
	static String TAG = "RemarkResultItems";
	
	public ArrayList<PlantRemarkModel> remarks;
	public RemarkResultItems()
	{
		// The list is made once here, so a second parse on the same instance appends to it.
		remarks = new ArrayList<PlantRemarkModel>();
	}
	// 主要完成数据的解析
	@Override
	public boolean CreateFromJson(JSONObject result) 
	{
		boolean resultbool = false;
		try {
			status = result.getInt("status");
			info = result.getString("info");
			
			if( status == 1 )
			{

				JSONArray data = result.getJSONArray("data");
				
				for( int i = 0; i < data.length(); ++i )
				{
					CommonConvert cc = new CommonConvert(data.getJSONObject(i));
					PlantRemarkModel remark = new PlantRemarkModel();
					remark.content = cc.getString("comment");
					remark.url = cc.getString("userpic");
					remark.name = cc.getString("username");
					remark.time = cc.getLong("time");
					remark.userid = cc.getInt("userid");
					
					remarks.add(remark);
				}
			}
				
			resultbool = true;
		} catch (Exception e) {
			
			resultbool = false;
			status = -1;
			info = e.toString();
			BtAPP.getInstance().ReportError(TAG+"error:\n"+e.toString()+"\nresult:\n"+result.toString());
			Log.Exception(TAG, e);
		}
		
		return resultbool;
	}
}
