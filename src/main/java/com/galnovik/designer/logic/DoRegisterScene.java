/*
 * Sends pwd, nickname and phone to DoRegister through UrlFactory.GetUrl2 and reads the reply as
 * RegisterResultItems.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.RegisterResultItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class DoRegisterScene extends NomalJsonSceneBase{	
	public static final String TAG = "DoRegister";

	public void doScene(OnSceneCallBack callback,String name,String pwd,String phone) {
		SetCallBack(callback);
		// The name argument is sent under the key nickname, and all three values go in unchanged,
		// so a null stays null.
		targetUrl = UrlFactory.GetUrl2("DoRegister", "pwd", pwd,"nickname",name,"phone",phone);
		ThreadPoolUtils.execute(this);
		// the request url carries the password, so it is not printed
		System.out.println(TAG);
	}

	
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new RegisterResultItems();
	}

}
