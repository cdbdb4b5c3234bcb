/*
 * Sends DoSnSBindLogin with a type, a uid, an accountid and an account, and reads the reply as
 * SimpleItems. No TAG is declared, and the URL is printed with System.out.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.SimpleItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class DoSnSBindLoginScene extends NomalJsonSceneBase {

	public void doScene(OnSceneCallBack callback, String type,String uid,String accountid,
			String account) {
		SetCallBack(callback);
		// type is already a String here and is concatenated with "" like the other values.
		targetUrl = UrlFactory.GetUrl("DoSnSBindLogin", "type",""+type, "uid", ""+uid, "accountid",""+accountid,"account",""+account);
		ThreadPoolUtils.execute(this);
		System.out.println(targetUrl);
	}


	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new SimpleItems();
	}

}
