/*
 * Requests the GetFlowerLanguage endpoint, which takes no parameters, and parses the reply with
 * GetFlowerLanguageItems. doScene stores the callback and URL before handing the scene to
 * ThreadPoolUtils, then prints the URL to standard output.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetFlowerLanguageScene extends NomalJsonSceneBase {

	public static final String TAG = "GetFlowerLanguage";

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetFlowerLanguageItems();
	}


	public void doScene(OnSceneCallBack mCallBack) {
		this.SetCallBack(mCallBack);
		targetUrl = UrlFactory.GetUrl("GetFlowerLanguage");

		ThreadPoolUtils.execute(this);
		System.out.println(targetUrl);
	}

}
