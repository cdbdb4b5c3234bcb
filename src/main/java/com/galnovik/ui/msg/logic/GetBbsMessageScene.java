/*
 * Requests a user's forum messages from the GetBbsMessage endpoint, with the numeric user id sent
 * as text, and parses the reply into GetBbsMessageItems.
 */
package com.galnovik.ui.msg.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetBbsMessageScene extends NomalJsonSceneBase {
	public static final String TAG ="GetBbsMessageScene";
	
	public void doScene(OnSceneCallBack call,int userid){
		// The callback is set first so it is in place when the queued request finishes.
		SetCallBack(call);
		targetUrl=UrlFactory.GetUrl("GetBbsMessage", "userid",""+userid);
		ThreadPoolUtils.execute(this);
		Log.i(TAG, targetUrl);
	}
	
	@Override
	protected BaseJsonItem CreateJsonItems() {
		
		return new GetBbsMessageItems();
	}

}
