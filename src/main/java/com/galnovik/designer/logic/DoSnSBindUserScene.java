/*
 * Sends a bind request for a social account and parses the reply with SnSLoginItems. doScene sets
 * the callback, builds targetUrl and then hands the scene to ThreadPoolUtils, so both must be set
 * before execute.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.SnSLoginItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

/**
 * SnS 绑定用户
 * 
 * */
public class DoSnSBindUserScene extends NomalJsonSceneBase{
	private static final String TAG="DoSnSBindUserScene";
	
	//支持的类型列表
	public static final int QQType=1;
	public static final int RenenType=2;
	public static final int SinaType=3;
	
	public DoSnSBindUserScene() {
		super();
	}
	public void doScene(OnSceneCallBack callback,String accountid
			,int type, String username, String pwd, String nickname) {
		SetCallBack(callback);
		targetUrl = UrlFactory.GetUrl("DoSnSBindUser", "accountid", accountid+"", "type", type+"",
				 "username", username+"", "pwd", pwd+"","nickname",nickname+"");
		ThreadPoolUtils.execute(this);
	}
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new SnSLoginItems();
	}
}
