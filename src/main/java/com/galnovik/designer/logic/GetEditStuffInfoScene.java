/*
 * Requests one stuff record's editable data from GetEditStuffInfo by numeric id and pairs the
 * reply with GetEditStuffInfoItems.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;
import com.galnovik.ui.my.logic.GetEditStuffInfoItems;

public class GetEditStuffInfoScene extends NomalJsonSceneBase{
	public static final String TAG="GetEditStuffScene";

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetEditStuffInfoItems();
	}

	public void doScene(OnSceneCallBack callback,int stuffid) {
		SetCallBack(callback);
		
        // stuffid goes out as the id parameter in decimal text. The log uses TAG, which reads
        // GetEditStuffScene.
        targetUrl=UrlFactory.GetUrl("GetEditStuffInfo",
                "id", stuffid+""// id
                );
        ThreadPoolUtils.execute(this);
        Log.e(TAG, targetUrl);

	}
}
