/*
 * Requests one page of a user's published skills. doScene sets the callback and a GetPublishSkill
 * URL built from userid and page, then hands the scene off, and the reply is parsed into
 * MySkillItems.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.MySkillItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

/**
 * 获取用户技能
 */
public class GetPublishSkillScene extends NomalJsonSceneBase {

	public static final String TAG = "GetPublishSkillScene";
	
	public void doScene(OnSceneCallBack callBack,int userid, int page) {
		SetCallBack(callBack);
		// The paging parameter here is sent as page, not pageindex.
		targetUrl = UrlFactory.GetUrl("GetPublishSkill",
				"userid", userid+"", "page", page+"");
		
		ThreadPoolUtils.execute(this);
		
		Log.e(TAG, targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new MySkillItems();
	}
}
