/*
 * Requests a filtered page from GetPlantsOuService and parses it with GetPlantshopRootListItems.
 * It takes the same page, typeid and text filters as GetPlantsOfServiceScene but calls another
 * endpoint and uses another item type; the URL is built and stored before the scene goes to
 * ThreadPoolUtils.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.GetPlantshopRootListItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;
import com.galnovik.tools.Log;

public class GetPlantsOuServiceScene extends NomalJsonSceneBase{
	
	public static final String TAG="GetPlantsOuServiceScene";
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetPlantshopRootListItems();
	}
	public void doPlantsOuService(OnSceneCallBack mCallBack, int page, int typeid,String location,String height,String punta,String trunk,String name) {
		this.SetCallBack(mCallBack);
		targetUrl = UrlFactory.GetUrl("GetPlantsOuService","page",""+page,"typeid",""+typeid,"location",""+location,"height",""+height,"punta",""+punta,"trunk",""+trunk,"name",""+name);
		ThreadPoolUtils.execute(this);
		Log.e(TAG, targetUrl);
		}
}
