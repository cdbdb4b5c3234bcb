/*
 * Asks for "DeleteFavAlbumPhoto" on one picture id, runs on ThreadPoolUtils and passes a
 * SimpleItems result to the callback.
 */
package com.galnovik.ui.my.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.SimpleItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class MyShowFavDelete extends NomalJsonSceneBase {
	private final String TAG="MyShowFavDelete";
	public void doScene(OnSceneCallBack callBack,String userid,int id){
		SetCallBack(callBack);
		// The userid is sent as given, not encoded, and the int id travels under the key picid.
		targetUrl=UrlFactory.GetUrl("DeleteFavAlbumPhoto", "userid", userid, "picid", id+"");
		ThreadPoolUtils.execute(this);
		Log.e(TAG, targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new SimpleItems();
	}

}
