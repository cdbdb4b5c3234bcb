/*
 * Requests a paged design list from GetDesignListInfo, sharing GetDesignListInfoItems with the
 * by-name scene.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.GetDesignListInfoItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetDesignListInfoScene extends NomalJsonSceneBase{
	public static final String TAG="GetDesignListInfoScene";

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetDesignListInfoItems();
	}

	public void doNeedScene(OnSceneCallBack mCallBack,String o_type,String user_id, String z_li,int pagenium) {
		SetCallBack(mCallBack);

		// Arguments map by position: o_type to o_type, user_id to action, z_li to address and
		// pagenium to page. A null string is sent as the text "null".
		targetUrl = UrlFactory.GetUrl("GetDesignListInfo", "o_type", o_type + "","action", user_id + "",
				"address", z_li + "","page",pagenium + "");
		
		ThreadPoolUtils.execute(this);
		Log.e(TAG, targetUrl);
	}
}
