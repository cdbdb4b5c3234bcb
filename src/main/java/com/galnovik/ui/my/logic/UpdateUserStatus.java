/*
 * Sends an "UpdateUserStatus" request with a numeric state and user id, runs it on
 * ThreadPoolUtils, and reports a SimpleItems result to the callback.
 */
package com.galnovik.ui.my.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.SimpleItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class UpdateUserStatus  extends NomalJsonSceneBase{
	

	private final String TAG="UpdateUserStatus";
	public void doScene(OnSceneCallBack callBack,int state,int userid){
		SetCallBack(callBack);
		// Both ints are turned into strings and sent unencoded; here userid is an int rather than
		// a String.
		targetUrl=UrlFactory.GetUrl("UpdateUserStatus","state",state+"","userid",userid+"");
		ThreadPoolUtils.execute(this);
		Log.e(TAG, targetUrl);
	}
	
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new SimpleItems();
	}

}
