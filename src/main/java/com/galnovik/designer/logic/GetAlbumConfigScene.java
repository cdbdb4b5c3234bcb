/*
 * Fetches the configuration of one album by album_id and parses it with GetAlbumConfigItems.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.GetAlbumConfigItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

/***
 * 获取专辑配置
 * 
 * */
public class GetAlbumConfigScene extends NomalJsonSceneBase{
	public static final String TAG = "GetAlbumConfigScene";
	public GetAlbumConfigScene() {
		super();
	}
	/**
	 * The int album_id is turned into text with +"", so 12 is sent as "12". The callback and URL
	 * are set before execute queues the scene.
	 */
	public void doScene(OnSceneCallBack callback, int album_id) {
		SetCallBack(callback);
		targetUrl = UrlFactory.GetUrl("GetAlbumConfig", "album_id", album_id+"");
		ThreadPoolUtils.execute(this);
		Log.i(TAG, targetUrl);
	}
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetAlbumConfigItems();
	}
	
	
}
