/*
 * Requests one page of a user's material list from GetMymaterial and parses it with MyStuffItems.
 * doGetPublishScene sets the callback, builds the URL from userid and pageindex, submits the scene
 * to ThreadPoolUtils and logs the URL.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.MyStuffItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetMymaterialScene extends NomalJsonSceneBase{
	public static final String TAG="GetMymaterialScene";
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new MyStuffItems();
	}
	
	public void doGetPublishScene(OnSceneCallBack mCallBack,int userid,int pageIndex) {
		this.SetCallBack(mCallBack);
		targetUrl=UrlFactory.GetUrl("GetMymaterial","userid",""+userid,"pageindex",""+pageIndex);
		ThreadPoolUtils.execute(this);
		Log.e(TAG, targetUrl);
	}
}
