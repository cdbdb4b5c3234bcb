/*
 * Builds a "DeleteFavDrawing1" URL for one drawing and runs this scene on ThreadPoolUtils, with
 * the result reaching the given callback as SimpleItems.
 */
package com.galnovik.ui.my.logic;

import android.util.Log;

import com.galnovik.designer.BtAPP;
import com.galnovik.encrypt.Encrypt;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.SimpleItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class MyDrawingFavDelete extends NomalJsonSceneBase {

	private final String TAG="MyShowFavDelete";
	public void doScene(OnSceneCallBack callBack,String userid,int id,String type){
		SetCallBack(callBack);
		// The userid is passed through Encrypt.getResult with BtAPP.key first, and id and type are
		// turned into strings, so a null type is sent as the text "null".
		targetUrl= UrlFactory.GetUrl("DeleteFavDrawing1","userid",Encrypt.getResult(BtAPP.key, userid),"picid",id+"","type",type+"");
		ThreadPoolUtils.execute(this);
		Log.e(TAG, targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new SimpleItems();
	}

}
