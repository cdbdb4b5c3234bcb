/*
 * Two doScene overloads share one JSON scene whose responses parse into MycollectShopItems: one
 * sends only a user id, the other a user and one shop. Both take the request name from actiontype,
 * so the caller chooses the server action.
 */
package com.galnovik.ui.my.logic;

import android.util.Log;

import com.galnovik.designer.BtAPP;
import com.galnovik.encrypt.Encrypt;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.MycollectShopItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class MycollectShopScene extends NomalJsonSceneBase {
   
	public static String TAG="MycollectShopScene";

	public void doScene(OnSceneCallBack callBack, String id, String actiontype) {

		SetCallBack(callBack);

		// The id is sent without encoding; the + "" leaves a non-null String unchanged.
		targetUrl = UrlFactory.GetUrl(actiontype, "userid", id + "");

		ThreadPoolUtils.execute(this);
		
		Log.e("我收藏的店铺查看", targetUrl);
	}
	public void doScene(OnSceneCallBack callBack, String userid, String actiontype,
			String shopid) {

		SetCallBack(callBack);
		// Only this overload encodes userid with Encrypt.getResult and BtAPP.key; shopid is sent
		// as given.
		targetUrl = UrlFactory.GetUrl(actiontype, "userid", Encrypt.getResult(BtAPP.key, userid) + "",
				"shopid", shopid);

		ThreadPoolUtils.execute(this);
		
		Log.e("删除我收藏的店铺", targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new MycollectShopItems();
	}

}
