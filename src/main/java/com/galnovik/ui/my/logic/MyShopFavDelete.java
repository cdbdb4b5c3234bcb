/*
 * Sends "ShopFavDelete" for one shop id and user, runs this scene on ThreadPoolUtils and hands a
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

public class MyShopFavDelete extends NomalJsonSceneBase {
	private final String TAG="ShopFavDelete";
	public void doScene(OnSceneCallBack callBack,int shopid,String userid){
		SetCallBack(callBack);
		// userid goes into the URL exactly as passed, without Encrypt.getResult, and shopid is
		// sent under the key id.
		targetUrl=UrlFactory.GetUrl("ShopFavDelete","id",shopid+"","userid",userid);
		ThreadPoolUtils.execute(this);
		Log.e(TAG, targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new SimpleItems();
	}

}
