/*
 * Searches plants by name, one page at a time, and parses the results into
 * GetPlantshopByListItems. doScene stores the callback, builds targetUrl from the filter text and
 * page number, submits the scene to ThreadPoolUtils and logs the URL.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.GetPlantshopByListItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetPlantByName extends NomalJsonSceneBase{
	public static final String TAG = "GetPlantByName";
	
		@Override
		protected BaseJsonItem CreateJsonItems() {
			return new GetPlantshopByListItems();
		}

		public void doScene(OnSceneCallBack mCallBack, String filter,int page) {
			this.SetCallBack(mCallBack);
			targetUrl = UrlFactory.GetUrl("GetPlantByName","name",filter,"page",""+page);

			ThreadPoolUtils.execute(this);

			Log.i(TAG, targetUrl);
		}
}
