/*
 * Fetches the content of one article by its aid and parses it with ArticleContentItems.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.ArticleContentItems;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetArticleContentScene extends NomalJsonSceneBase{
	public static final String TAG = "GetArticleContetnScene";
	public GetArticleContentScene() {
		super();
	}
	/**
	 * ""+aid turns the id into text, so 7 is sent as "7". The URL is logged and then the scene is
	 * queued, after the callback has been set.
	 */
	public void doDetailScene(OnSceneCallBack callback,int aid) {
		SetCallBack(callback);
		targetUrl = UrlFactory.GetUrl("GetArticleContent","aid",""+aid);
		Log.i(TAG, targetUrl);
		ThreadPoolUtils.execute(this);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new ArticleContentItems();
	}
}
