/*
 * Sends DoSnSBindUser2 with an accountid, a type, a username and a nickname, and reads the reply
 * as SimpleItems.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.SimpleItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;
import com.galnovik.tools.Log;

public class DoSnSBindUser2Scene extends NomalJsonSceneBase {

	/**
	 * Codes 3, 1 and 2 sit beside doScene, whose int type is sent as decimal text; for example, 3
	 * becomes "3".
	 */
	public static final int SinaType  = 3;
	public static final int QQType  = 1;
	public static final int RenenType  = 2;

	final  private static String TAG = "DoSnSBindUser2Scene";

	public void doScene(OnSceneCallBack callback, String accountid,int type,String username, String nickname) {
		SetCallBack(callback);		
		// Each value is concatenated with "", so a null nickname becomes "null".
		targetUrl = UrlFactory.GetUrl("DoSnSBindUser2", "accountid", accountid + "", "type",type+"","username",username+"", "nickname",nickname+"");
		ThreadPoolUtils.execute(this);
		Log.i(TAG, targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new SimpleItems();
	}

}
