/*
 * Requests a paged design list filtered by name from GetDesignListByName, parsed by
 * GetDesignListInfoItems.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.GetDesignListInfoItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetDesignListByNameScene extends NomalJsonSceneBase{
	public static final String TAG="GetDesignListByNameScene";

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetDesignListInfoItems();
	}

	public void doNeedScene(OnSceneCallBack mCallBack,String user_id, int pagenium) {
		SetCallBack(mCallBack);

		// The user_id argument is sent as the name parameter, and the int page is turned into
		// text, so page 3 becomes "3".
		targetUrl = UrlFactory.GetUrl("GetDesignListByName", "name", user_id + "",
				"page", pagenium + "");
		
		ThreadPoolUtils.execute(this);
		Log.e(TAG, targetUrl);
	}
}
