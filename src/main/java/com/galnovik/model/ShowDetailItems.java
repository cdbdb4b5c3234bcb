/*
 * Parses one image's detail response. When status is 1, the counts, title, picture, poster and
 * time are read from the top-level object itself, not from a nested data object, into a new
 * ShowDetailModel. Failures set status to -1, report and log the error, and return false.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import org.json.JSONObject;

public class ShowDetailItems extends BaseJsonItem {
	static String TAG = "ShowDetailItems";
	
	/**
	 * Stays null unless a parse saw status 1, so callers check status or null first.
	 */
	public ShowDetailModel model;
	
	public ShowDetailItems()
	{
		
	}
	
	@Override
	public boolean CreateFromJson(JSONObject result) 
	{
		boolean resultbool = false;
		try
		{
			this.status = result.getInt("status");
			this.info = result.getString("info");
			if( this.status == 1 )
			{
				CommonConvert command = new CommonConvert(result);
				
				model = new ShowDetailModel();
				model.commentNum = command.getInt("commentnum");
				model.loveNum = command.getInt("lovenum");
				model.pic = command.getString("pic");
				model.shareNum = command.getInt("sharenum");
				model.title = command.getString("title");
				model.id = command.getInt("id");
				model.time = command.getLong("time");
				model.username = command.getString("username");
				model.userpic = command.getString("userpic");
				model.category = command.getString("category");
				model.userid = command.getInt("userid");
				
			}
			resultbool = true;
		}
		catch( Exception e )
		{
			resultbool = false;
			this.status = -1;
			this.info = e.toString();
			BtAPP.getInstance().ReportError(TAG+"error:\n"+e.toString()+"\nresult:\n"+result.toString());
			Log.Exception(TAG, e);
		}
		
		return resultbool;
	}

}
