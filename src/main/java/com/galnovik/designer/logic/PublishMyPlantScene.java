/*
 * Sends a publish-plant request. doMyPlantScene stores the callback, builds targetUrl for the
 * PublishMyPlant action from the nine fields, hands the scene itself to ThreadPoolUtils.execute
 * and logs the URL. CreateJsonItems supplies the PlantDetailItems object for the reply.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.PlantDetailItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class PublishMyPlantScene extends NomalJsonSceneBase {

	private static String TAG = "PublishMyPlantScene";

	public PublishMyPlantScene() {
		

	}

	public void doMyPlantScene(OnSceneCallBack callBack, int userid,
			String pic, String name, int price, String content, String height,
			String length, String width, String plantStatus) {
		this.SetCallBack(callBack);
		// Each value is joined with an empty string, so price becomes text (25 becomes "25") and a
		// null String is sent as the text "null". plantStatus goes under the lowercase key
		// plantstatus.
		targetUrl = UrlFactory.GetUrl("PublishMyPlant","userid",userid+"", "pic",pic+"", "name",name+"", "price",price+"","content",content+"","height",height+"","length",length+"","width",width+"","plantstatus",plantStatus+"");
	
		ThreadPoolUtils.execute(this);

		Log.i(TAG, targetUrl);
	}

	/**
	 * Returns a new, empty PlantDetailItems on every call.
	 */
	@Override
	protected BaseJsonItem CreateJsonItems() {

		return new PlantDetailItems();
	}

}
