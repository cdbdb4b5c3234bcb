/*
 * Sends DoSnSBindAddUser with an account id, a type, a username, a password, a phone and a
 * nickname, and reads the reply as RegisterResultItems. The two doScene overloads differ only in
 * the code value: with it the URL comes from UrlFactory.GetUrl2, without it from
 * UrlFactory.GetUrl. Both overloads set the callback and URL before handing the scene to
 * ThreadPoolUtils.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.RegisterResultItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;
import com.galnovik.tools.Log;

public class DoSnSBindAddUserScene extends NomalJsonSceneBase {
	/**
	 * Fixed int codes 3, 1 and 2 are declared beside doScene, whose int type parameter is sent as
	 * decimal text.
	 */
	public static final int SinaType  = 3;
	public static final int QQType  = 1;
	public static final int RenenType  = 2;

	final  private static String TAG = "DoSnSBindAddUserScene";

	public void doScene(OnSceneCallBack callback, String accountid,int type,String username,String pwd,String phone, String code, String nickname) {
		SetCallBack(callback);		
		// Every value is concatenated with "", so a null code arrives as "null" and type 1 becomes
		// "1".
		targetUrl = UrlFactory.GetUrl2("DoSnSBindAddUser", "accountid", accountid + "", "type",type+"","username",username+"","pwd",pwd+"","phone",phone+"","code", code+"","nickname", nickname+"");
		ThreadPoolUtils.execute(this);
		// the request url carries the password, so it is not logged
		Log.i(TAG, "DoSnSBindAddUser request started");
	}

	public void doScene(OnSceneCallBack callback, String accountid,int type,String username,String pwd,String phone, String nickname) {
		SetCallBack(callback);		
		// Same keys and order as the overload above, minus code.
		targetUrl = UrlFactory.GetUrl("DoSnSBindAddUser", "accountid", accountid + "", "type",type+"","username",username+"","pwd",pwd+"","phone",phone+"","nickname", nickname+"");
		ThreadPoolUtils.execute(this);
		// the request url carries the password, so it is not logged
		Log.i(TAG, "DoSnSBindAddUser request started");
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new RegisterResultItems();
	}

}
