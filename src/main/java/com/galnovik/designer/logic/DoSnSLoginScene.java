/*
 * Sends a social login request and parses the reply with SnSLoginItems. doScene sets the callback
 * and targetUrl before it hands the scene to ThreadPoolUtils.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.SnSLoginItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

/**
 * SnS 登录
 * 
 * */
public class DoSnSLoginScene extends NomalJsonSceneBase{
	private static final String TAG="DoSnSLogin";
	/**
	 * These type codes belong to this scene only: QQType is 5 here but 1 in DoSnSBindUserScene.
	 */
	public static final int TENCENT=1;
	public static final int QzoneType=2;
	public static final int SinaType=3;
	public static final int WeiXinType=4;
	public static final int QQType=5;
	
	public DoSnSLoginScene() {
		super();
	}
	public void doScene(OnSceneCallBack callback,int type
			, String uid, String name) {
		SetCallBack(callback);
		// Slashes are removed from the name, so "a/b" is sent as "ab". A null name throws here,
		// before any URL is built or request queued.
		name = name.replace("/", "");
		targetUrl = UrlFactory.GetUrl("DoSnSLogin", "type", type+"",
				 "accountid", uid+"", "account", name+"");
		ThreadPoolUtils.execute(this);
		System.out.println(targetUrl);
	}
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new SnSLoginItems();
	}
}
