/*
 * Performs a GET request and turns a successful reply into a JSONObject. doRequest sets a
 * 60-second connection timeout, adds the account code as a "code" header and runs the request on
 * the client from HttpClientHelper. Only an HTTP 200 reply's body goes to doReceive. Any other
 * status, or any exception, gives null after logging.
 */
package com.galnovik.network;

import com.galnovik.account.AccountManager;
import com.galnovik.tools.Log;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class HttpGetHelper 
{
	// 日志输出标志
	private final static String TAG = "HttpGetHelper";
	
	public static JSONObject doRequest(String url)
	{
		JSONObject json = null;

		HttpParams httpParams = new BasicHttpParams();
		
		HttpConnectionParams.setConnectionTimeout(httpParams, 60 * 1000);

		HttpGet httpGet = new HttpGet(url);
		
		httpGet.addHeader("code", AccountManager.getInstance().getCode());
		
		httpGet.setParams(httpParams);

		try
		{
			HttpClient httpClient = HttpClientHelper.getHttpClient();
			
			HttpResponse httpResponse = httpClient.execute(httpGet);
			
			if (httpResponse.getStatusLine().getStatusCode() == 200)
			{
				HttpEntity httpEntity = httpResponse.getEntity();
				
				json = doReceive(httpEntity);
			}
		}
		catch(Exception e)
		{
			Log.Exception(TAG, e);
		}

		return json;
	}
	
	protected static JSONObject doReceive(HttpEntity httpEntity)
	{
		JSONObject json = null;
		
		try
		{
			// 读取服务端返回的结果
			byte[] data = EntityUtils.toByteArray(httpEntity);
			
			// new String uses the platform default charset, and a leading U+FEFF byte order mark
			// is dropped so the text parses as a JSON object.
			String res = new String(data);

			if (null != res && res.startsWith("\ufeff")) {
				res = res.substring(1);
			}
			json = new JSONObject(res);
		}
		catch(Exception e)
		{
			// 上面的处理出现异常，捕捉异常
			Log.Exception(TAG, e);
		}

		return json;
	}
}
