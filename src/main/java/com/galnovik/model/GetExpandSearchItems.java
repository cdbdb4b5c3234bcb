/*
 * Builds a three-level category tree from the data array. Top-level nodes go into parent, and each
 * node's sub array fills that node's sub list two levels down. Nodes at every level take id and
 * title, and only the deepest level also takes version. Any exception sets status to -1, stores
 * the exception text in info, reports and logs the raw JSON, and returns false. Nodes added before
 * the failure remain in the tree.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetExpandSearchItems extends BaseJsonItem
{
	private static String TAG = "GetExpandSearchItems";

	/**
	 * Created once with the object, so repeated calls append more top-level nodes.
	 */
	public ArrayList<GetExpandSearchItem> parent = new ArrayList<GetExpandSearchItem>();// 父类二维数组
	public ArrayList<GetExpandSearchItem> child = new ArrayList<GetExpandSearchItem>();// 子类三维数组
	public ArrayList<GetExpandSearchItem> grandson = new ArrayList<GetExpandSearchItem>();//子类四维数组
	
	/**
	 * These working references are fields, so after a call they point at the last parent, child
	 * and grandson parsed.
	 */
	GetExpandSearchItem parentItem;//父item
	GetExpandSearchItem childItem;//子item
	GetExpandSearchItem grandsonItem;//孙子 item
	CommonConvert parentJson;
	CommonConvert childJson;
	CommonConvert grandsonJson;
	
	@Override
	public boolean CreateFromJson(JSONObject jsonResult_from_init)
	{
		try
		{
			this.status = jsonResult_from_init.getInt("status");

			this.info = jsonResult_from_init.getString("info");

			JSONArray parentJsonArray = jsonResult_from_init
					.getJSONArray("data");

			// Example: data
			// [{id:1,title:"a",sub:[{id:2,title:"b",sub:[{id:3,title:"c",version:5}]}]}] gives one
			// parent whose sub holds node 2, whose sub holds node 3 with version 5.
			if ((status == 1)
					&& parentJsonArray != null && parentJsonArray.length() != 0)
			{
				for (int i = 0; i < parentJsonArray.length(); i++)
				{
					// 父一维数组转化为Json
					parentJson = new CommonConvert(
							parentJsonArray.getJSONObject(i));
					// 父数组填充

					parentItem = new GetExpandSearchItem();
					parentItem.id = parentJson.getInt("id");
					parentItem.title = parentJson.getString("title");
					parent.add(parentItem);

					JSONArray childJsonArray = parentJson
							.getJSONArray("sub");
					for (int j = 0; j < childJsonArray.length(); j++)
					{
						childJson = new CommonConvert(
								childJsonArray.getJSONObject(j));
						
						// 子数组填充
						childItem = new GetExpandSearchItem();
						childItem.id = childJson.getInt("id");
						childItem.title = childJson.getString("title");
						parentItem.sub.add(childItem);

						JSONArray grandsonJsonArray = childJson.getJSONArray("sub");
						for (int k = 0; k < grandsonJsonArray.length(); k++)
						{
							grandsonJson = new CommonConvert(
									grandsonJsonArray.getJSONObject(k));
							// 孙数组填充
							grandsonItem = new GetExpandSearchItem();

							grandsonItem.id = grandsonJson.getInt("id");
							grandsonItem.title = grandsonJson
									.getString("title");
							// version is read only at this depth; parent and child nodes keep the
							// default 0.
							grandsonItem.version = grandsonJson
									.getInt("version");
							childItem.sub.add(grandsonItem);
						}
					}
				}
			}

		}
		catch (Exception e)
		{
			this.status = -1;

			this.info = e.toString();

			BtAPP.getInstance();
			BtAPP.ReportError(TAG + "error:" + "\n" + e.toString() + "\n"
					+ "result:" + "\n" + jsonResult_from_init.toString());

			Log.Exception(TAG, e);

			return false;
		}

		return true;
	}
}
