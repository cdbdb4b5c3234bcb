/*
 * Builds a paged GetArticleByTypeTitleFilter request from a filter and page index and pairs it
 * with GetExpandSearchItems. It also records the URL in downloadUrl.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.GetExpandSearchItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

//描述搜索
public class GetExpandSearchScene extends NomalJsonSceneBase{
	public static final String TAG="GetExpandSearchScene";
	/**
	 * Static, so it holds the URL of the most recent doScene call across all instances of this
	 * class.
	 */
	public static String downloadUrl;
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetExpandSearchItems();
	}

	/**filter为空时传"null"**/
	public void doScene(OnSceneCallBack callback,String filter,int pageIndex) {
		SetCallBack(callback);
		String filter_url = filter;
	        // For example, doScene(cb, "", 2) sends filter=null and page=2.
	        if (filter == null || filter.equals("")) {
	    		filter_url = "null";
		}
		targetUrl = UrlFactory.GetUrl("GetArticleByTypeTitleFilter","filter",filter_url+"","page",pageIndex+"");
		ThreadPoolUtils.execute(this);
		Log.i(TAG, targetUrl);
		downloadUrl = targetUrl;
	}

}
