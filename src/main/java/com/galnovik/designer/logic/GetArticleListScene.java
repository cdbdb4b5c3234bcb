/*
 * Fetches the article list for one category through GetArticleList and parses it with
 * ArticleListItems.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.ArticleListItems;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetArticleListScene extends NomalJsonSceneBase{
	public static final String TAG = "GetArticleListScene";
	public GetArticleListScene() {
		super();
	}
	/**
	 * The callback and targetUrl are set first because execute hands the scene to the pool, which
	 * runs it with whatever these fields hold at that time.
	 */
	public void doScene(OnSceneCallBack callback, int category) {
		SetCallBack(callback);
		targetUrl = UrlFactory.GetUrl("GetArticleList", "category", category+"");
		ThreadPoolUtils.execute(this);
		Log.i(TAG, targetUrl);
	}
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new ArticleListItems();
	}
}
