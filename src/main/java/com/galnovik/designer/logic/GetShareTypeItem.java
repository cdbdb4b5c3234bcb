/*
 * Parses the GetShareType response and keeps share_type as a string, for example "29", when status
 * is 1.
 */
package com.galnovik.designer.logic;

import com.galnovik.designer.BtAPP;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.tools.Log;

import org.json.JSONObject;

/**
 * code:GetShareType
 * {"status":1,"info":"获取成功","share_type":29}
 */
public class GetShareTypeItem extends BaseJsonItem{

	public String share_type="";
	String TAG ="GetShareTypeItem";
	
	@Override
	public boolean CreateFromJson(JSONObject result) {
		boolean ret = true;
		try {
			status = result.getInt("status");
			info = result.getString("info");
			if (status == 1) {	
				share_type = result.getString("share_type");
			}else{
				// Any other status returns false and leaves share_type at its empty default. A
				// missing key or bad JSON goes to the catch branch instead, which sets status to
				// -1.
				return false;
			}
		}catch(Exception e){
			status=-1;
			info =e.toString();
			BtAPP.getInstance().ReportError(TAG+"error:\n"+e.toString()+"\nresult:\n"+result.toString());
			Log.Exception(TAG, e);
			ret = false;
		}
		return ret;
	}

}
