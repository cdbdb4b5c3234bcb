/*
 * Searches large drawings by title through the GetDrawingByName endpoint and parses results with a
 * GetDrawingByCategoryItems built with the "search" argument.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;
import com.galnovik.ui.my.logic.GetDrawingByCategoryItems;

//按标题搜索大图
public class GetDrawingSearch extends NomalJsonSceneBase{
	public static final String TAG="GetDrawingSearch";

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetDrawingByCategoryItems("search");
	}

	public void doScene(OnSceneCallBack callback,String search_ss,String page) {
		SetCallBack(callback);
		 // A null or empty page becomes "1", so the first request may leave it out.
		 if (page == null || page.equals("")) {
	        	page = "1";
			}
		// search_ss+"" turns a null search text into "null".
		targetUrl = UrlFactory.GetUrl("GetDrawingByName","title",search_ss+"","page",page+"");
		ThreadPoolUtils.execute(this);
		Log.e(TAG+"/GetDrawingByName", targetUrl);

	}

}
