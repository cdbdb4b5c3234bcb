/*
 * Sends a CollectDrawing1 request carrying an item id, the user id, a username, an idname and a
 * type, and reads the result as CollectDrawingItems.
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

public class CollectdrawingScene  extends NomalJsonSceneBase {
	public static final String TAG = "CollectdrawingScene";

	public void doScene(OnSceneCallBack callback,String id,String uid,String username,String idname,String type) {
		SetCallBack(callback);
		// Only uid, which is already a String, goes through Encrypt.getResult with BtAPP.key. The
		// other values are concatenated with "", so nulls become "null".
		targetUrl = UrlFactory.GetUrl("CollectDrawing1", "id",""+id,"uid",""+Encrypt.getResult(BtAPP.key,uid),"username",""+username,"idname",""+idname,"type",""+type);
		ThreadPoolUtils.execute(this);
		Log.i(TAG, targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new CollectDrawingItems();
	}
}
