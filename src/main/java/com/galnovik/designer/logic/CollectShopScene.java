/*
 * Sends a CollectShop request for a shop on behalf of a user and reads the reply as
 * CollectShopItems.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.designer.BtAPP;
import com.galnovik.encrypt.Encrypt;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.CollectShopItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class CollectShopScene extends NomalJsonSceneBase {
	public static final String TAG = "CollectShopScene";
	
	public void doScene(OnSceneCallBack callback,int shopid,int uid) {
		SetCallBack(callback);
		// shopid is sent under the key id and stays plain. uid is turned into text before
		// Encrypt.getResult with BtAPP.key; for example, 7 becomes "7".
		targetUrl = UrlFactory.GetUrl("CollectShop", "id",""+shopid,"uid",""+Encrypt.getResult(BtAPP.key,uid+""));
		ThreadPoolUtils.execute(this);
		Log.i(TAG, targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new CollectShopItems();
	}

}
