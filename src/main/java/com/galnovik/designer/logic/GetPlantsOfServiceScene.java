/*
 * Requests a filtered page from GetPlantsOfServiceNew and parses it with GetPlantsOfServiceItems.
 * doPlantsOfService stores the callback, builds the URL from the page, type id and five text
 * filters, submits the scene to ThreadPoolUtils and logs the URL.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.GetPlantsOfServiceItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;
import com.galnovik.tools.Log;

public class GetPlantsOfServiceScene extends NomalJsonSceneBase{
	
	public static final String TAG="GetPlantsOfServiceScene";
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetPlantsOfServiceItems();
	}
	public void doPlantsOfService(OnSceneCallBack mCallBack, int page, int typeid,String location,String height,String punta,String trunk,String name) {
		this.SetCallBack(mCallBack);
		// A null text filter becomes the string "null" through concatenation with "", and is sent
		// that way.
		targetUrl = UrlFactory.GetUrl("GetPlantsOfServiceNew","page",""+page,"typeid",""+typeid,"location",""+location,"height",""+height,"punta",""+punta,"trunk",""+trunk,"name",""+name);
		ThreadPoolUtils.execute(this);
		Log.e(TAG, targetUrl);
		}
}
