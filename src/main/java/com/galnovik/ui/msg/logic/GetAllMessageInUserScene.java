/*
 * Requests one page of a conversation from the GetAllMessageInUser endpoint, keyed by message id,
 * and parses the reply into GetAllMessageInUserItems.
 */
package com.galnovik.ui.msg.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetAllMessageInUserScene extends NomalJsonSceneBase {
	public static final String TAG="GetAllMessageInUserScene";
	
	public void doScene(OnSceneCallBack call,String msg_id,int pteindex){
		
		SetCallBack(call);
		targetUrl=UrlFactory.GetUrl("GetAllMessageInUser", 
				"msg_id",""+msg_id, 
				"pageindex",""+pteindex);
		ThreadPoolUtils.execute(this);
		Log.i(TAG, targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetAllMessageInUserItems();
	}
}
