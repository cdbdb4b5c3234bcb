/*
 * Fetches one page of an album's detail through the GetAlbumDetail1 action and parses it with
 * GetAlbumDetailItems.
 */
package com.galnovik.designer.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.GetAlbumDetailItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

/***
 * 获取专辑详情
 * 
 * */
public class GetAlbumDetailScene extends NomalJsonSceneBase{
	public static final String TAG = "GetAlbumDetailScene";
	public GetAlbumDetailScene() {
		super();
	}
	/**
	 * The URL lists is_collect, album_id, page and uid, which is not the method's argument order.
	 * A null uid or album_id is sent as "null" because of +"".
	 */
	public void doScene(OnSceneCallBack callback, int is_collect , String uid,String album_id,int page) {
		SetCallBack(callback);
		targetUrl = UrlFactory.GetUrl("GetAlbumDetail1", "is_collect", is_collect+"", 
				"album_id", album_id+"", "page", page+"", "uid", uid+"");
		ThreadPoolUtils.execute(this);
		Log.e(TAG, targetUrl);
	}
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetAlbumDetailItems();
	}
}
