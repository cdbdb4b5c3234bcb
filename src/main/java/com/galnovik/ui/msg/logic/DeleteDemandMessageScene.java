/*
 * Sends a request to the DeleteDemandMsg endpoint and reads the reply as a SimpleItems. The user
 * id is passed through Encrypt.getResult under BtAPP.key, and the message ids are sent as given.
 */
package com.galnovik.ui.msg.logic;

import android.util.Log;

import com.galnovik.designer.BtAPP;
import com.galnovik.encrypt.Encrypt;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.SimpleItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class DeleteDemandMessageScene extends NomalJsonSceneBase {
	public static final String TAG ="DeleteDemandMessageScene";
	public void doScene(OnSceneCallBack call,String userid,String msgids){
		
		// The callback is registered before the request is queued on the thread pool, so it is
		// ready whenever the reply comes back.
		SetCallBack(call);
		targetUrl=UrlFactory.GetUrl("DeleteDemandMsg",
				"userid",""+Encrypt.getResult(BtAPP.key, userid),
				"msgids", ""+msgids);
		ThreadPoolUtils.execute(this);
		Log.i(TAG,targetUrl);
	}
	
	
	@Override
	protected BaseJsonItem CreateJsonItems() {
		
		return new SimpleItems();
	}

}
