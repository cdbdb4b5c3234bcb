/*
 * Requests the GetCheckSysMessage endpoint for a user id passed as given. The reply is read with
 * the same GetSysMessageItems type used for system messages.
 */
package com.galnovik.ui.msg.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetCheckSysMessageScene extends NomalJsonSceneBase {
	public static final String TAG="GetCheckSysMessageScene";
	
	public void doScene(OnSceneCallBack call,String userid){
		
		SetCallBack(call);
		// A null userid becomes the text "null" in the URL.
		targetUrl=UrlFactory.GetUrl("GetCheckSysMessage", 
				"userid",""+userid);
		
		ThreadPoolUtils.execute(this);
		Log.i(TAG, targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetSysMessageItems();
	}
}
