/*
 * Sends a request to the DeleteFavSpace endpoint to remove a saved space, and reads the reply as a
 * SimpleItems. The caller's id goes through Encrypt.getResult under BtAPP.key, while the space
 * owner's id is sent as given.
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

public class DeleteSavezoneScene extends NomalJsonSceneBase {
	public static final String TAG="DeleteSavezoneScene";
	
	public void doScene(OnSceneCallBack call,String userid,String spac_userid){
		
		SetCallBack(call);
		
		targetUrl=UrlFactory.GetUrl("DeleteFavSpace", 
				"userid",
				""+Encrypt.getResult(BtAPP.key, userid),
				"space_userid", ""+spac_userid);
		ThreadPoolUtils.execute(this);		
		// Logs the built URL at error level, not at the info level the other delete scenes use.
		Log.e(TAG, targetUrl);
	}
	@Override
	protected BaseJsonItem CreateJsonItems() {
		
		return new SimpleItems();
	}
}
