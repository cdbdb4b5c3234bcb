/*
 * Sends a request to the DeleteBbsMsg endpoint with the user id and message ids as given, and
 * reads the reply as a SimpleItems.
 */
package com.galnovik.ui.msg.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.SimpleItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class DeleteBbsMessageScene extends NomalJsonSceneBase  {
	public static final String TAG ="DeleteBbsMessageScene";
	public void doScene(OnSceneCallBack call,String userid,String msgids){
		// The callback is set before the task is queued, so it is in place when the request
		// completes. A null msgids is sent as the text "null".
		SetCallBack(call);
		targetUrl=UrlFactory.GetUrl("DeleteBbsMsg", 
				"userid",""+userid, 
				"msgids", ""+msgids);
		ThreadPoolUtils.execute(this);
		Log.i(TAG,targetUrl);
	}
	
	
	@Override
	protected BaseJsonItem CreateJsonItems() {
		
		return new SimpleItems();
	}
}
