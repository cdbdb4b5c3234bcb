/*
 * Downloads one image on the thread pool: doScene records the listener, the caller's data and the
 * URL, then queues itself. The response body is decoded into a Bitmap. A non-null result goes to
 * the listener and into ImageManager's cache, while onFailed reports a null bitmap with the same
 * URL and data.
 */
package com.galnovik.manager.img;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galnovik.network.NetSceneBase;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.tools.Log;

import org.apache.http.HttpEntity;

public class ImgGetScene extends NetSceneBase<Bitmap>
{
	private static final String TAG = "ImgGetScene";
	OnImageGetListener listener;
	Object privateData;
	public ImgGetScene()
	{
		super(false);
	}
	
	/**
	 * Fields are set before queuing so the worker sees them; calling doScene again on the same
	 * instance overwrites the previous listener, data and URL.
	 */
	public void doScene(OnImageGetListener l,String imgURL,Object pData)
	{
		listener = l;
		privateData = pData;
		targetUrl = imgURL;
		Log.i(TAG,this.targetUrl);
		ThreadPoolUtils.execute(this);
	}

	@Override
	protected void onFailed(int statusCode)
	{
		if(listener != null) listener.OnGetImg(targetUrl,null,privateData);
	}

	@Override
	protected Bitmap doReceive(HttpEntity resEntity)
	{
		Bitmap b = null;
		try {
			// decodeStream yields null for data it cannot decode; read errors are logged and also
			// give null.
			b =  BitmapFactory.decodeStream(resEntity.getContent());
		} catch (Exception e) {
			Log.Exception(TAG, e);
		}
		return b;
	}

	@Override
	protected void onSuccess(Bitmap result) {
		// A null decode calls neither the listener nor the cache, unlike onFailed, which always
		// reports a null bitmap.
		if( result != null )
		{
			if(listener != null) listener.OnGetImg(targetUrl,result,privateData);
			ImageManager.getInstance().PutImage(targetUrl, result);
		}
	}
}
