/*
 * Asks the SendMessage action to send a message to one phone number, using the same callback and
 * thread-pool flow. The reply is read into a SimpleItems.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.SimpleItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class SendMessageScene extends  NomalJsonSceneBase{

	private static String TAG = "SendMessageScene";

	public void doScene(OnSceneCallBack callBack,String phone) {
		this.SetCallBack(callBack);
		// The number is sent under the key handtels, and a null phone becomes the text "null".
		targetUrl = UrlFactory.GetUrl("SendMessage","handtels",phone+"");
		ThreadPoolUtils.execute(this);
		System.out.println( targetUrl);

	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new SimpleItems();
	}
}
