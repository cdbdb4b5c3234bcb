/*
 * Requests the ZhangDrawing1 action for one drawing, identified by id, idname, type and belongto,
 * on behalf of a user. The scene runs through ThreadPoolUtils, logs its URL and reads the reply
 * into a CollectDrawingItems.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.designer.BtAPP;
import com.galnovik.encrypt.Encrypt;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.CollectDrawingItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

/**
 * 方案借鉴
 */
public class ZhangdrawingScene extends NomalJsonSceneBase {

	public ZhangdrawingScene() {

	}

	public static final String TAG = "ZhangdrawingScene";

	public void doScene(OnSceneCallBack callBack, String id, String uid,
			String username, String idname, String type, String belongto) {

		this.SetCallBack(callBack);

		// uid is passed through Encrypt.getResult with BtAPP.key before it goes into the URL,
		// while username and the drawing fields are sent unchanged.
		targetUrl = UrlFactory.GetUrl("ZhangDrawing1",

		"id", "" + id,

		"uid", "" + Encrypt.getResult(BtAPP.key, uid),

		"username", "" + username,

		"idname", "" + idname,

		"belongto", "" + belongto,

		"type", "" + type);

		ThreadPoolUtils.execute(this);
		Log.i(ZhangdrawingScene.TAG, targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {

		return new CollectDrawingItems();
	}

}
