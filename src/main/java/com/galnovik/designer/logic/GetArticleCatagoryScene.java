/*
 * Fetches the article categories under a parent category through GetArticleCategoryByParent and
 * parses them with StandardExpaItems.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.StandardExpaItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

//获取指定id下的列表
public class GetArticleCatagoryScene extends NomalJsonSceneBase{
	public static final String TAG = "GetArticleCatagoryScene";
	public GetArticleCatagoryScene() {
		super();
	}
	public void doScene(OnSceneCallBack callback,int category,String filter) {
		SetCallBack(callback);
		// A null or empty filter is replaced by the text "null", so the filter parameter always
		// carries a value. For example, "" is sent as "null".
		if(filter==null||filter.length()==0){
			filter="null";
		}
		targetUrl = UrlFactory.GetUrl("GetArticleCategoryByParent", "category", category+"" ,"filter",filter);
		Log.i(TAG, targetUrl);
		ThreadPoolUtils.execute(this);
	}
	
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new StandardExpaItems();
	}
}
