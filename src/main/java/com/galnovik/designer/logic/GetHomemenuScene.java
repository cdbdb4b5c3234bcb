/*
 * Loads the home menu for one industry id into HomeListItems. doHomeScene records the callback,
 * builds targetUrl with indus_id converted to text, submits the scene to ThreadPoolUtils and logs
 * the URL at info level.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.HomeListItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetHomemenuScene extends NomalJsonSceneBase {

	public static final String TAG = "GetHomemenuScene";

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new HomeListItems();

	}

	public void doHomeScene(OnSceneCallBack mCallBack, int indus_id) {
		this.SetCallBack(mCallBack);
		targetUrl = UrlFactory.GetUrl("GetHomemenu","indus_id",""+indus_id);

		ThreadPoolUtils.execute(this);

		Log.i(TAG, targetUrl);
	}

}
