/*
 * Sends content and a star value for one id to the MarkShop interface and reads the reply as
 * MarkShopItems.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.designer.BtAPP;
import com.galnovik.encrypt.Encrypt;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.MarkShopItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class MarkShopScene extends NomalJsonSceneBase{

	public static final String TAG = "MarkShopScene";

	public MarkShopScene() {
		super();
	}
	
	public void doMarkScene(OnSceneCallBack callback, int pid,int uid,String content,float star){
		SetCallBack(callback);
		// pid goes out under the key id. uid is turned into text and passed through
		// Encrypt.getResult with BtAPP.key before sending. star uses float-to-string conversion,
		// so 4.5f is sent as 4.5 and 4f as 4.0.
		targetUrl = UrlFactory.GetUrl("MarkShop", "id", ""+pid, "uid", ""+Encrypt.getResult(BtAPP.key,uid+""), "content", ""+content,"star",""+star);
		ThreadPoolUtils.execute(this);
		
		Log.e("MarkShopScene", targetUrl);
	}
	
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new MarkShopItems();
	}

}
