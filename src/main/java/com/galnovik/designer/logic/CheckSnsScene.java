/*
 * Queries the CheckSns action with a user id, an snsid, a type and a nickname, and parses the
 * answer into CheckSnsItems.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.CheckSnsItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class CheckSnsScene extends NomalJsonSceneBase {
	public static final String TAG = "CheckSnsScene";

	public void doScene(OnSceneCallBack callback,String uid,String snsid,String type,String nickname) {
		SetCallBack(callback);
		// All four values are concatenated with "" and sent in the same order as the parameters,
		// so a null nickname is sent as "null".
		targetUrl = UrlFactory.GetUrl("CheckSns", "uid",""+uid,"snsid",""+snsid,"type",""+type,"nickname",""+nickname);
		ThreadPoolUtils.execute(this);
		Log.i(TAG, targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new CheckSnsItems();
	}

	
}
