/*
 * Requests drawing details for one pid from GetDrawingInfo and pairs the reply with
 * GetDrawingInfoItems.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.GetDrawingInfoItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;
import com.galnovik.tools.Log;

public class GetDrawingInfoScene extends NomalJsonSceneBase{
	public static final String TAG="GetDrawingInfoScene";

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetDrawingInfoItems();
	}
		public void doDrawingInfoScene(OnSceneCallBack mCallBack,int pid) {
			SetCallBack(mCallBack);
			
			// The int pid is turned into text, so pid 42 is sent as "42". targetUrl is set before
			// the scene goes to ThreadPoolUtils.execute.
			targetUrl = UrlFactory.GetUrl("GetDrawingInfo","pid",pid+"");
			
			ThreadPoolUtils.execute(this);
			Log.e(TAG, targetUrl);
		}
}
