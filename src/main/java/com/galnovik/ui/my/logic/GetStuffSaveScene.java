/*
 * Requests one page of a user's saved stuff from GetStuffSave on a pooled thread, parsed into
 * MyStuffSaveItems.
 */
package com.galnovik.ui.my.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.MyStuffSaveItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetStuffSaveScene  extends NomalJsonSceneBase {

	public final String TAG = "GetStuffSaveScene";
	
	public void doScene(OnSceneCallBack callBack,int userid,int pageindex) {
		SetCallBack(callBack);
		// Both ints become text by concatenation; for example, userid 12 and pageindex 2 give "12"
		// and "2".
		targetUrl = UrlFactory.GetUrl("GetStuffSave", "userid", userid + "","pageindex", pageindex + "");
		ThreadPoolUtils.execute(this);
		Log.e("GetStuffSaveScene", targetUrl);
	}
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new MyStuffSaveItems();
	}

}
