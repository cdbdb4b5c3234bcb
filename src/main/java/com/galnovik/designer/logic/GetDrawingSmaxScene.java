/*
 * Requests GetDrawingSmax for one pid and pairs the reply with GetDrawingSmaxItems. It follows the
 * same order as the other scenes: set the callback, build the URL, execute, log.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.GetDrawingSmaxItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;
import com.galnovik.tools.Log;

public class GetDrawingSmaxScene extends NomalJsonSceneBase{
	public static final String TAG="GetDrawingSmaxScene";

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetDrawingSmaxItems();
	}
		public void doDrawingSmaxScene(OnSceneCallBack mCallBack,int pid) {
			SetCallBack(mCallBack);
			
			// pid is an int, so 7 goes out as "7".
			targetUrl = UrlFactory.GetUrl("GetDrawingSmax","pid",pid+"");
			
			ThreadPoolUtils.execute(this);
			Log.e(TAG, targetUrl);
		}
}
