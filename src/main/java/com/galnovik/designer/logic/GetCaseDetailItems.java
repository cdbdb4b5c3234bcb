/*
 * Turns a case-list response into GetCaseDetailItem objects: when status is 1, each element of the
 * "case" array is copied field by field into an item appended to items. An empty array returns
 * false, and any other status returns true with nothing added. Exceptions set status to -1 and
 * report the error through BtAPP.
 */
package com.galnovik.designer.logic;

import com.galnovik.designer.BtAPP;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetCaseDetailItems extends BaseJsonItem{
	public static final String TAG = "GetCaseDetailItems";
	//下面的字段要根据json输出一一对应进行修改
	public GetCaseDetailItem item;
	/**
	 * Never cleared here, so a second CreateFromJson call on the same instance appends after the
	 * first batch.
	 */
	public ArrayList<GetCaseDetailItem> items=new ArrayList<GetCaseDetailItem>();
	
	@Override
	public boolean CreateFromJson(JSONObject result) {
		boolean ret=false;
		try {
			status = result.getInt("status");
			info = result.getString("info");
			if (status==1) {
				JSONArray item_list=result.getJSONArray("case");
				if (item_list==null||item_list.length()==0) {
					//没有数据时返回false
					if (info==null||info.equals("")) {
						info="数据加载完毕";
					}
					// status is still 1 on this path, so callers can tell an empty page from a
					// failure, which leaves status at -1.
					return ret;
				}else if(item_list!=null){
					for (int i = 0; i < item_list.length(); i++) {
						CommonConvert conv=new CommonConvert(item_list.getJSONObject(i));
						item=new GetCaseDetailItem();
						item.width=conv.getString("width");
						item.height=conv.getString("height");
						item.h_id=conv.getString("h_id");
						item.picurl=conv.getString("picurl");
						item.title=conv.getString("title");
						item.uid=conv.getString("uid");
						item.useravatar=conv.getString("useravatar");
						item.username=conv.getString("username");
						items.add(item);
					}
				}
			}
			ret = true;
		} catch (Exception e) {
			status=-1;
			info=e.toString();
			BtAPP.getInstance().ReportError(TAG+"error:\n"+e.toString()+"\n"+"result:\n"+result.toString());
			com.galnovik.tools.Log.Exception(TAG,e);// e 为异常类
		}
		return ret;
	}
}
