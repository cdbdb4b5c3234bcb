/*
 * Adapts NetSceneBase to JSON replies. doReceive reads and parses the body on the pool thread and
 * notes a broken read in mReadFailed. The main-thread onSuccess then sorts out the outcome.
 */
package com.galnovik.network;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.tools.Log;

import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 普通 JSON 请求基类
 * The reply is parsed into the item from CreateJsonItems. Status 1 calls OnSuccess(item, scene);
 * any other status calls OnFailed(item.status, item.info, scene); a network error gives
 * NetConst.NetConnectError and an unreadable reply NetConst.JsonParaseError. Exactly one callback
 * is made per request, on the main thread.
 */
public abstract class NomalJsonSceneBase extends NetSceneBase<BaseJsonItem>
{
	private final static String TAG = "NomalJsonSceneBase";

	private final static String NET_ERROR_INFO = "网络不通畅，请先检查网络再试!";
	private final static String JSON_ERROR_INFO = "数据解析出错，请稍后再试!";

	OnSceneCallBack callBack;

	/**
	 * Set when the reply broke off while it was read; that counts as a network error.
	 */
	private boolean mReadFailed;

	public NomalJsonSceneBase()
	{
		// With main-thread callbacks the content is released before onSuccess runs, so doReceive
		// reads the whole body into a string first.
		super(true);
	}

	public void SetCallBack(OnSceneCallBack cb)
	{
		callBack = cb;
	}

	/**
	 * Returns a new, empty item that parses this scene's reply.
	 */
	protected abstract BaseJsonItem CreateJsonItems();

	/**
	 * Returns the parsed item, or null when the body cannot be read or is not a JSON object.
	 */
	@Override
	protected BaseJsonItem doReceive(HttpEntity httpEntity)
	{
		BaseJsonItem item = null;
		String res;
		// Reset on each request, so an earlier failed read is not reported for a later one.
		mReadFailed = false;
		try
		{
			res = EntityUtils.toString(httpEntity, "UTF-8");
		}
		catch(Exception e)
		{
			Log.Exception(TAG, e);
			mReadFailed = true;
			return null;
		}

		try
		{
			// Drops a leading byte order mark, which JSONObject would not accept as JSON.
			if (res != null && res.startsWith("\ufeff"))
			{
				res = res.substring(1);
			}
			JSONObject json = new JSONObject(res);

			// The item is made only after the text parses, so a body that is not a JSON object
			// never reaches CreateFromJson.
			item = CreateJsonItems();
			item.CreateFromJson(json);
		}
		catch(Exception e)
		{
			Log.Exception(TAG, e);
			item = null;
		}
		return item;
	}

	@Override
	protected void onSuccess(BaseJsonItem item)
	{
		// Without a callback the outcome is dropped.
		if (callBack == null)
			return;

		if (item == null && mReadFailed)
		{
			callBack.OnFailed(NetConst.NetConnectError, NET_ERROR_INFO, this);
		}
		else if (item == null)
		{
			callBack.OnFailed(NetConst.JsonParaseError, JSON_ERROR_INFO, this);
		}
		else if (item.status == 1)
		{
			callBack.OnSuccess(item, this);
		}
		else
		{
			callBack.OnFailed(item.status, item.info, this);
		}
	}

	@Override
	protected void onFailed(int statusCode)
	{
		// Every non-200 status is reported as NetConnectError; a 404, for one, reaches OnFailed
		// with the network message, not with 404.
		if (callBack != null)
			callBack.OnFailed(NetConst.NetConnectError, NET_ERROR_INFO, this);
	}
}
