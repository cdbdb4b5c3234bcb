/*
 * Network scene whose reply is handed back as the raw response stream rather than parsed; the
 * stream is returned unread, or null if opening it fails.
 */
package com.galnovik.network;

import com.galnovik.tools.Log;

import java.io.InputStream;

import org.apache.http.HttpEntity;

public abstract class ImgSceneBase extends NetSceneBase<InputStream>
{
	private final static String TAG = "ImgSceneBase";
	
	public ImgSceneBase()
	{
		super(false);
	}

	@Override
	protected InputStream doReceive(HttpEntity httpEntity)
	{
		InputStream inputStream = null;
		
		try
		{
			inputStream = httpEntity.getContent();
		}
		catch(Exception e)
		{
			Log.Exception(TAG, e);
		}
		
		return inputStream;
	}

}
