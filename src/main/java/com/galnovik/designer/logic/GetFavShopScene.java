/*
 * Requests a user's paged favourite goods from GetFavShop and pairs the reply with
 * GetFavShopItems.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.GetFavShopItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

//获取收藏商品的类
public class GetFavShopScene extends NomalJsonSceneBase{
	// 调试所用的tag
	public static final String TAG="GetFavShopScene";
	@Override
	protected BaseJsonItem CreateJsonItems() {
		/**返回包含集合的实体类**/
		return new GetFavShopItems();
	}

	public void doScene(OnSceneCallBack callback,int page,int uid) {
		SetCallBack(callback);
		
		// doScene takes page before uid, and both ints are turned into text, so page 2 for user 9
		// sends page=2 and uid=9.
		targetUrl=UrlFactory.GetUrl("GetFavShop",
				"page", page+"","uid",uid+"");
	    ThreadPoolUtils.execute(this);
	    Log.i(TAG, targetUrl);
	}
}
