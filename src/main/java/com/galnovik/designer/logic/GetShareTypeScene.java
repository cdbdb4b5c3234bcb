/*
 * Requests the share type with a GetShareType URL that has no parameters, hands the scene off, and
 * parses the reply with GetShareTypeItem.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetShareTypeScene extends NomalJsonSceneBase {
	
	public static final String TAG = "GetShareTypeScene";
	
	public void doScene(OnSceneCallBack callBack) {
		SetCallBack(callBack);
		
		targetUrl = UrlFactory.GetUrl("GetShareType");
		
		ThreadPoolUtils.execute(this);
		
		// The URL is written both to the Android log and to standard output.
		Log.e(TAG, targetUrl);
		System.out.println("GetShareTypeScene:" + targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems()
	{
		return new GetShareTypeItem();
	}
}
