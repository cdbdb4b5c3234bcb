/*
 * Requests one skill's editable data from GetEditSkillInfo by numeric id and pairs the reply with
 * GetEditSkillInfoItems.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;
import com.galnovik.ui.my.logic.GetEditSkillInfoItems;

//获得技能信息
public class GetEditSkillInfoScene extends NomalJsonSceneBase{
	public static final String TAG="GetEditSkillInfoScene";

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetEditSkillInfoItems();
	}

	public void doScene(OnSceneCallBack callback,int skillid) {
		SetCallBack(callback);
		
        // skillid is sent as the id parameter in decimal text, so 15 becomes "15". The URL is
        // built before the scene is executed.
        targetUrl=UrlFactory.GetUrl("GetEditSkillInfo",
                "id", skillid+""// id
                );
        ThreadPoolUtils.execute(this);
        Log.e(TAG, targetUrl);

	}
}
