/*
 * Reports a position by sending longitude and latitude to the RecordUserPosition action together
 * with the current account's user id. The scene runs through ThreadPoolUtils, prints its URL and
 * reads the reply into a SimpleItems.
 */
package com.galnovik.designer.logic;

import com.galnovik.account.AccountManager;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.SimpleItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

/**
 * @ClassName: RecordUserPositionScene 
 * @Description: 经纬度记录
 *
 */
public class RecordUserPositionScene extends NomalJsonSceneBase{
	
	private static String TAG = "RecordUserPositionScene";
	
	public RecordUserPositionScene(){
		
	}
	
	public void doScene(OnSceneCallBack callBack, String longitude, String latitude){
		this.SetCallBack(callBack);
		// The user id is not a parameter: it is read from the AccountManager singleton each time
		// doScene runs, so it follows whichever account is current then.
		targetUrl = UrlFactory.GetUrl("RecordUserPosition","longitude",longitude+"",
				"latitude",latitude+"",
				"userid", AccountManager.getInstance().getUserid()+"");
		ThreadPoolUtils.execute(this);
		System.out.println(TAG + ":" +targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {

		return new SimpleItems();
	}

}
