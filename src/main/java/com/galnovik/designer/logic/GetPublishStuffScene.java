/*
 * Requests one page of a user's published stuff entries. doScene sets the callback and a
 * GetPublishStuff URL from userid and pageindex, then passes the scene to ThreadPoolUtils.execute,
 * and CreateJsonItems returns a fresh MyStuffItems for parsing.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.MyStuffItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetPublishStuffScene extends NomalJsonSceneBase {

	public static final String TAG = "GetPublishStuffScene";
	
	public void doScene(OnSceneCallBack callBack,int userid, int pageindex) {
		SetCallBack(callBack);
		targetUrl = UrlFactory.GetUrl("GetPublishStuff",
				"userid", userid+"", "pageindex", pageindex+"");
		
		ThreadPoolUtils.execute(this);
		
		Log.e(TAG, targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new MyStuffItems();
	}
}
