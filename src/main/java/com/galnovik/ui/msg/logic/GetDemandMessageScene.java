/*
 * Requests the GetSysMessageNew endpoint for a numeric user id and parses the reply as
 * GetDemandMessageItems. The log tag also carries the endpoint name.
 */
package com.galnovik.ui.msg.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetDemandMessageScene extends NomalJsonSceneBase {
	public static final String TAG="GetSysMessageNew";
	
		public void doScene(OnSceneCallBack call,int userid){
			SetCallBack(call);
			targetUrl=UrlFactory.GetUrl("GetSysMessageNew", "userid",""+userid);
			ThreadPoolUtils.execute(this);
			// The built URL is logged at error level.
			Log.e(TAG, targetUrl);
		}

		@Override
		protected BaseJsonItem CreateJsonItems() {
			return new GetDemandMessageItems();
		}

}
