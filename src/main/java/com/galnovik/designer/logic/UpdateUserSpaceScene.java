/*
 * Updates a user's space profile (name, phone, one skill id, address and description) through the
 * UpdateSpaceInfo action. It logs the URL and reads the reply into a SimpleItems.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.designer.BtAPP;
import com.galnovik.encrypt.Encrypt;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.SimpleItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class UpdateUserSpaceScene extends NomalJsonSceneBase {

	public UpdateUserSpaceScene() {

	}

	public static final String TAG = "UpdateUserSpaceScene";

	public void doScene(OnSceneCallBack callBack, int userid, String name,
			String phone, int skill_ids, String address, String description) {

		this.SetCallBack(callBack);

		// Only the user id is first turned into text and then passed through Encrypt.getResult
		// with BtAPP.key. The other values are sent as given, and skill_ids carries a single int
		// despite its plural key.
		targetUrl = UrlFactory.GetUrl("UpdateSpaceInfo",

		"userid", "" + Encrypt.getResult(BtAPP.key, String.valueOf(userid)),

		"name", "" + name,

		"phone", "" + phone,

		"skill_ids", "" + skill_ids,

		"address", "" + address,

		"description", "" + description);

		ThreadPoolUtils.execute(this);
		Log.e(UpdateUserSpaceScene.TAG, targetUrl);
	}

	@Override
	protected BaseJsonItem CreateJsonItems() {

		return new SimpleItems();
	}

}
