/*
 * Requests the users recommended for the signed-in account. doScene puts the AccountManager user
 * id into a GetRecommendUser URL through UrlFactory.GetUrl2 and hands the scene off, and
 * GetRecommendUserItems parses the reply.
 */
package com.galnovik.designer.logic;

import com.galnovik.account.AccountManager;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

/**
 | 功能code:
 * code:GetRecommendUser
 * 参数：uid
 */
public class GetRecommendUserScene extends NomalJsonSceneBase {

	public static final String TAG = "GetRecommendUserScene";

	public void doScene(OnSceneCallBack callBack) {
		SetCallBack(callBack);
		// The uid is taken from AccountManager rather than from a parameter, so the caller passes
		// no id.
		targetUrl = UrlFactory.GetUrl2("GetRecommendUser",
				"uid", AccountManager.getInstance().getUserid());		//fieldname,value,...
		ThreadPoolUtils.execute(this);

		System.out.println(targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetRecommendUserItems();					//返回的json解析
	}
}
