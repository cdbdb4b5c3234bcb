/*
 * Runs one GET on a pool thread through the shared HttpClientHelper client and ends in exactly one
 * callback. run() first fills success, result and statusCode. It then either releases the
 * connection and posts the callback to the main looper, or calls the callback on the spot and
 * releases afterwards. Subclasses supply targetUrl and doReceive; onSuccess and onFailed are
 * optional overrides.
 */
package com.galnovik.network;

import android.os.Handler;
import android.os.Looper;

import com.galnovik.account.AccountManager;
import com.galnovik.tools.Log;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

/**
 * 网络请求基类
 * run() fetches targetUrl with a GET that carries the account code as a "code" header. A 200
 * reply goes through doReceive, then onSuccess; a network error or any other status reaches
 * onFailed. Exactly one of the two is called per run.
 */
public abstract class NetSceneBase<T> implements Runnable
{
	private final static String TAG = "NetSceneBase";

	private static Handler mainHandler;

	/**
	 * The request address; subclasses set it before handing the scene to ThreadPoolUtils.
	 */
	protected String targetUrl;

	/**
	 * When true, onSuccess and onFailed run on the main thread. When false they run on the pool
	 * thread, before the reply's content is released, so onSuccess may still read a stream
	 * that doReceive returned unread.
	 */
	private boolean mCallOnMainThread;

	public NetSceneBase()
	{
		this(true);
	}

	public NetSceneBase(boolean callOnMainThread)
	{
		mCallOnMainThread = callOnMainThread;
	}

	/**
	 * Reads the reply content of a 200 answer; runs on the pool thread.
	 */
	protected abstract T doReceive(HttpEntity httpEntity);

	protected void onSuccess(T result)
	{
	}

	/**
	 * @param statusCode the HTTP status, or NetConst.NetConnectError when no reply came
	 */
	protected void onFailed(int statusCode)
	{
	}

	@Override
	public void run()
	{
		boolean success = false;
		// Starts as NetConnectError, so a request that throws before any reply keeps that code.
		int statusCode = NetConst.NetConnectError;
		T result = null;
		HttpEntity httpEntity = null;

		try
		{
			HttpGet httpGet = new HttpGet(targetUrl);

			// Every request carries the account code as a "code" header ("" when logged out).
			String code = AccountManager.getInstance().getCode();
			httpGet.addHeader("code", code == null ? "" : code);

			HttpResponse httpResponse = HttpClientHelper.getHttpClient().execute(httpGet);

			httpEntity = httpResponse.getEntity();
			statusCode = httpResponse.getStatusLine().getStatusCode();

			// Any other status skips doReceive, but its content is still released below.
			if (statusCode == 200)
			{
				result = doReceive(httpEntity);
				// Set only after doReceive returns; if doReceive throws, the catch turns even a
				// 200 into NetConnectError.
				success = true;
			}
		}
		catch(Exception e)
		{
			Log.Exception(TAG, e);
			statusCode = NetConst.NetConnectError;
		}
		catch(Error e)
		{
			// Still answers the caller when the request itself breaks down.
			Log.e(TAG, "" + e);
			statusCode = NetConst.NetConnectError;
		}

		if (mCallOnMainThread)
		{
			// Released before the post because the callback runs later on the main thread, so
			// doReceive must already have read all it needs.
			release(httpEntity);
			postResult(success, result, statusCode);
		}
		else
		{
			try
			{
				if (success)
					onSuccess(result);
				else
					onFailed(statusCode);
			}
			finally
			{
				// In finally, so the connection goes back to the pool even if a callback throws.
				release(httpEntity);
			}
		}
	}

	private void postResult(final boolean success, final T result, final int statusCode)
	{
		getMainHandler().post(new Runnable()
		{
			@Override
			public void run()
			{
				if (success)
					onSuccess(result);
				else
					onFailed(statusCode);
			}
		});
	}

	private static synchronized Handler getMainHandler()
	{
		// Created once on first use and shared by all scenes; the lock keeps two threads from each
		// making one.
		if (mainHandler == null)
			mainHandler = new Handler(Looper.getMainLooper());
		return mainHandler;
	}

	/**
	 * Gives the connection back to the shared pool.
	 */
	private void release(HttpEntity httpEntity)
	{
		if (httpEntity == null)
			return;
		try
		{
			// consume reads off what is left of the content so the connection can be reused; a
			// failure there is only logged.
			EntityUtils.consume(httpEntity);
		}
		catch(Exception e)
		{
			Log.Exception(TAG, e);
		}
	}
}
