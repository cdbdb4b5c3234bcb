/*
 * Sends a request to the DeleteSysMsg endpoint with an encrypted user id and the message ids, and
 * reads the reply as a SimpleItems.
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

public class DeleteSysMessageScene extends NomalJsonSceneBase  {
	public static final String TAG ="DeleteSysMessageScene";
	public void doScene(OnSceneCallBack call,String userid,String msgids){
		// The parameter is replaced by its Encrypt.getResult form under BtAPP.key before the URL
		// is built, so only the encrypted id is sent.
		userid = Encrypt.getResult(BtAPP.key, userid);
		SetCallBack(call);
		targetUrl=UrlFactory.GetUrl("DeleteSysMsg", 
				"userid",""+userid, 
				"msgids", ""+msgids);
		ThreadPoolUtils.execute(this);
		Log.i(TAG,targetUrl);
	}
	
	
	@Override
	protected BaseJsonItem CreateJsonItems() {
		
		return new SimpleItems();
	}

}
