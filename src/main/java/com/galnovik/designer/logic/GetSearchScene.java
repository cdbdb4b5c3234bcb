/*
 * Runs an article search by filter and page through the GetArticleByFilter code and parses replies
 * into GetSearchItems. Each URL it builds is also kept in the static downloadUrl, which is
 * overwritten on every call.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.GetSearchItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetSearchScene extends NomalJsonSceneBase {

	public static final String TAG = "GetSearchScene";
	public static String downloadUrl;
	
	public void doScene(OnSceneCallBack callBack,String filter, int page) {
		SetCallBack(callBack);
		
		// A null or empty filter is sent as the literal text "null", so filter "" with page 2
		// sends filter "null" and page "2".
		if(filter == null || filter.equals("" ))
		{
			filter = "null";

		}
		
		targetUrl = UrlFactory.GetUrl("GetArticleByFilter",
				"filter", filter, "page", page+"");

		ThreadPoolUtils.execute(this);
		
		Log.i(TAG, targetUrl);
		downloadUrl=targetUrl;
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetSearchItems();					//根据返回的类型结构创建的类，为BaseJsonItem的子类
	}
}
