/*
 * Parses a response that carries only status and info. It returns true once both are read,
 * whatever the status; on failure status is -1, info holds the exception text, and the error is
 * reported and logged.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.Log;

import org.json.JSONObject;

public class SimpleItems extends BaseJsonItem{
	static String TAG = "SimpleItems";
	
	public SimpleItems()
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
