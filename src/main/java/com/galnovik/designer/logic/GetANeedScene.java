/*
 * Fetches one page of comments for a need through GetNeedComment and parses them with
 * GetNeedCommentItems.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.GetNeedCommentItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetANeedScene  extends NomalJsonSceneBase{
	public static final String TAG = "GetArticleContetnScene";
	public GetANeedScene() {
		super();
	}
	/**
	 * id and pageIndex become the id and pageindex parameters. Calling this again on the same
	 * scene overwrites the callback and targetUrl before the scene is queued.
	 */
	public void doNeedScene(OnSceneCallBack callback,int id,int pageIndex) {
		SetCallBack(callback);
		targetUrl = UrlFactory.GetUrl("GetNeedComment","id",id+"","pageindex",pageIndex+"");
		ThreadPoolUtils.execute(this);
		System.out.println(targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetNeedCommentItems();
	}
}
