/*
 * Parses home menu entries into HomeItem objects and a parallel list of their names, so
 * homenames.get(i) names hitems.get(i). Both lists are created once in the constructor and only
 * appended to across calls.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeListItems extends BaseJsonItem {
	  public static String TAG="HomeItems";
	   public ArrayList<HomeItem> hitems;
	   public ArrayList<String> homenames;
	
	
	   public HomeListItems() {
		    hitems = new ArrayList<HomeItem>();
		    homenames = new ArrayList<String>();
	   }

	@Override
	public boolean CreateFromJson(JSONObject hresult) {
		boolean ret=true;
		try{
			//1.状态
			status=hresult.getInt("status");
			info=hresult.getString("info");
			//2.状态为1，则读取array data
			JSONArray hdata=hresult.getJSONArray("data");
			if(status==1 && hdata!=null && hdata.length()>0){
				for(int i=0;i<hdata.length();i++){
					HomeItem homeitem = new HomeItem();
					JSONObject m = hdata.getJSONObject(i);
					CommonConvert cv=new CommonConvert(m);
					homeitem.id = cv.getInt("home_id");
					homeitem.name = cv.getString("menu_name");
					homeitem.pic = cv.getString("pic");
					homenames.add(cv.getString("menu_name"));
					hitems.add(homeitem);
				}
			}
			
		}catch(Exception ex){
			ret=false;
			this.status=-1;
			info=ex.toString();
			BtAPP.getInstance().ReportError(TAG+"error:\n"+ex.toString()+"\n"+"result:\n"+hresult.toString());
			Log.Exception(TAG, ex);	
		}
		return ret;
	}
	
	
	
}
