/*
 * Sends a uid and password to the GetPassword endpoint and parses the reply with SimpleItems.
 * doScene sets the callback and URL, then hands the scene to ThreadPoolUtils.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.SimpleItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetPasswordScene extends NomalJsonSceneBase {
	public static final String TAG="GetPasswordScene";

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new SimpleItems();
	}
	
	public void doScene(OnSceneCallBack mCallBack,String uid,String password) {
		this.SetCallBack(mCallBack);
		// Concatenating with "" turns a null uid or password into the text "null" rather than
		// failing at this step.
		targetUrl=UrlFactory.GetUrl("GetPassword","uid",""+uid,"password",""+password);
		ThreadPoolUtils.execute(this);
		// the request URL carries the password, so it is not logged
		Log.e(TAG, "GetPassword uid=" + uid);
	}
}
