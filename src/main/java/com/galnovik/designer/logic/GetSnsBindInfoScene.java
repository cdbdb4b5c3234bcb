/*
 * Requests the binding info for one user id, sent under the key uid, and reads the reply as
 * GetSnsBindInfoItems.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetSnsBindInfoScene extends NomalJsonSceneBase{
	public static final String TAG = "GetSnsBindInfo";
	public GetSnsBindInfoScene() {
		super();
	}
	
	
	public void doGetPublishScene(OnSceneCallBack callback, String uid){
		SetCallBack(callback);
		// TAG also serves as the interface name given to UrlFactory. The empty-string prefix turns
		// a null uid into the text null.
		targetUrl = UrlFactory.GetUrl(TAG, "uid", ""+uid);
		ThreadPoolUtils.execute(this);
		System.out.println(targetUrl);
	}
	
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetSnsBindInfoItems();
	}

}
