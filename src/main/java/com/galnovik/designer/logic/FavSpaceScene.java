/*
 * Sends a FavSpace request from the current user to a space owner and parses the reply with
 * SendPrivateMessageItems. The scene is queued on ThreadPoolUtils once the callback and URL are
 * set.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.designer.BtAPP;
import com.galnovik.encrypt.Encrypt;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;
import com.galnovik.ui.msg.logic.SendPrivateMessageItems;

/**
 * 收藏空间
 * */
public class FavSpaceScene extends NomalJsonSceneBase{
	public static final String TAG = "FavSpaceScene";
	public FavSpaceScene() {
		super();
	}
	public void doScene(OnSceneCallBack callback,String userid,String username,String space_uid,String space_username) {
		SetCallBack(callback);
		// Only userid goes through Encrypt.getResult with BtAPP.key. The names and space_uid are
		// sent as given, and +"" turns a null into the text "null".
		targetUrl = UrlFactory.GetUrl("FavSpace", "userid", Encrypt.getResult(BtAPP.key,userid)+"",
				"username", username+"",
				"space_uid",space_uid+"",
				"space_username", space_username+"");
		ThreadPoolUtils.execute(this);
		Log.i(TAG, targetUrl);
	}
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new SendPrivateMessageItems();
	}
}
