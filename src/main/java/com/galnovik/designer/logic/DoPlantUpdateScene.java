/*
 * Sends an UpdatePlant request carrying the plant's fields and reads the reply as SimpleItems.
 * Logging goes through com.galnovik.tools.Log, not android.util.Log.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.SimpleItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;
import com.galnovik.tools.Log;

public class DoPlantUpdateScene extends NomalJsonSceneBase {

	final String TAG = "DoPlantUpdateScene";

	public void doScene(OnSceneCallBack callback,int plantid, int  userid,String username, String plantName, String plantPrice,
			String plantDesc, String plantHeight, String plantLength, String plantWidth,
			int plantStatus,int plantNum,String plantRegion,int typeIndex,String plantPhone) {
		SetCallBack(callback);
		// Some keys differ from the parameter names: plantDesc goes under content, plantNum under
		// pnum, plantRegion under area and typeIndex under category. username, plantDesc and the
		// three sizes are passed as given, while the rest become text; for example, typeIndex 4
		// becomes "4".
		targetUrl = UrlFactory.GetUrl("UpdatePlant","plantid",""+plantid, "userid",""+userid,"username",username,"name",""+plantName,"price",""+plantPrice,
				"content",plantDesc,"height",plantHeight,"length",plantLength,"width",plantWidth,"plantstatus",""+plantStatus,"pnum",""+plantNum,
				"area",""+plantRegion,"category",""+typeIndex,"phone",""+plantPhone);
		ThreadPoolUtils.execute(this);
		Log.e(TAG, targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new SimpleItems();
	}

}
