/*
 * Requests one page of the GetTagInfo interface for a numeric tag id and reads the reply as
 * GetTagInfoItems.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.GetTagInfoItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetTagInfoScene extends NomalJsonSceneBase {
	public static final String TAG = "GetTagInfoScene";

	public GetTagInfoScene() {
		super();
	}

	public void doGetTagInfoScene(OnSceneCallBack callback, int tag_id, int page) {
		SetCallBack(callback);
		// The page argument is sent under the key num, not page, so page 3 goes out as num with
		// the value 3. Both ints become decimal text.
		targetUrl = UrlFactory.GetUrl("GetTagInfo", "tag_id", "" + tag_id, "num",
				page + "");
		ThreadPoolUtils.execute(this);
		Log.e("GetTagInfoScene", targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetTagInfoItems();
	}

}
