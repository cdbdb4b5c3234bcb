/*
 * Requests the skills under an industry. doScene sends indus_id to the GetSkill code, hands the
 * scene off and logs the URL at info level, and SkillListItems parses the reply.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.SkillListItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

/**
 * 获取施工人员的行业
 */
public class GetSkillScene extends NomalJsonSceneBase {

	public static final String TAG = "GetSkillScene";
	
	public void doScene(OnSceneCallBack callBack, int indus_id) {
		SetCallBack(callBack);
		targetUrl = UrlFactory.GetUrl("GetSkill",
				"indus_id", indus_id+"");
		
		ThreadPoolUtils.execute(this);
		
		Log.i(TAG, targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new SkillListItems();
	}
}
