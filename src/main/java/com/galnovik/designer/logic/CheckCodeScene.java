/*
 * Sends a phone number and a code to the CheckFindCode action and reads the result as SimpleItems.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.SimpleItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class CheckCodeScene extends NomalJsonSceneBase{
	private static String TAG = "CheckCodeScene";

	public void doScene(OnSceneCallBack callback,String phone,String code) {
		SetCallBack(callback);
		// The phone goes under the key handtels. Both values are concatenated with "", so null
		// inputs become the text "null".
		targetUrl = UrlFactory.GetUrl("CheckFindCode", "handtels",phone+"","code",""+code);
		ThreadPoolUtils.execute(this);
		Log.e(TAG, targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new SimpleItems();
	} 
}
