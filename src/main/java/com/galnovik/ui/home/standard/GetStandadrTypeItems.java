/*
 * Parses a category list reply. When status is 1, each entry of the data array becomes a
 * GetStuffCategoryRootItem in cate, and its title goes into data at the same index, so the two
 * lists line up for a title-only view.
 */
package com.galnovik.ui.home.standard;

import com.galnovik.designer.BtAPP;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.tools.CommonConvert;
import com.galnovik.ui.my.logic.GetStuffCategoryRootItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetStandadrTypeItems extends BaseJsonItem {
		public static final String TAG = "GetStuffCategoryRootItems";
		public ArrayList<GetStuffCategoryRootItem> cate = new ArrayList<GetStuffCategoryRootItem>(); 
		public GetStuffCategoryRootItem item;
		public ArrayList<String> data = new ArrayList<String>();
		@Override
		public boolean CreateFromJson(JSONObject result) {
			try
			{
				status = result.getInt("status");
				info = result.getString("info");
				// A status other than 1 still returns true and leaves both lists empty. The lists
				// are never cleared, so a second call on the same object appends to them.
				if(status == 1)
				{
					JSONArray array = result.getJSONArray("data");
					for(int i=0;i<array.length();i++)
					{
						CommonConvert convert = new CommonConvert(array.getJSONObject(i));
						item = new GetStuffCategoryRootItem();
						item.title = convert.getString("title");
						item.id = convert.getInt("id");
						item.pic = convert.getString("pic");
						cate.add(item);
						data.add(item.title);
					}
				}
				return true;
			}
			catch(Exception e)
			{
				// On any failure, entries parsed before it stay in both lists, status becomes -1
				// and info holds the exception text.
				status = -1;
				info = e.toString();
				BtAPP.getInstance().ReportError("GetStuffCategoryRootItemserror:\n" +e.toString() + "\nresult:\n" +result.toString());
			}
			return false;
		}
}
