/*
 * Sends eight text values to the PublishANeed interface and reads the reply as PublishANeedItems.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.PublishANeedItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

/*
 *   发布需求
 */
public class PublishANeedScene extends NomalJsonSceneBase {

	public static final String TAG = "PublishANeedScene";

	public void doPublishScene(OnSceneCallBack callback, String userid,String username,String art_title,String category,String categorysell,
		 String area,String content,String phone) {
		SetCallBack(callback);
		// Each argument is sent under a key matching its own name, with an empty-string prefix, so
		// a null area, for example, is sent as the text null. Unlike the other scenes, nothing is
		// printed after execute.
		targetUrl = UrlFactory.GetUrl("PublishANeed", "userid", ""+userid,"username",""+username, "art_title", ""+art_title, "category", ""+category, "categorysell", ""+categorysell, 
				"area", ""+area,"content",""+content,"phone",""+phone);
		ThreadPoolUtils.execute(this);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new PublishANeedItems();
	}
}
