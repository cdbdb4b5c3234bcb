/*
 * Builds the shared client on the first request under a lock, so every later call, from any
 * thread, gets the same instance with the same pool and timeouts.
 */
package com.galnovik.network;

import com.galnovik.tools.Log;

import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

/**
 * One HttpClient shared by every request. Its pooling connection manager lets the pool threads
 * use it at the same time.
 */
public class HttpClientHelper
{
	private final static String TAG = "HttpClientHelper";

	// 连接与读取超时 60 秒
	private final static int TIMEOUT = 60 * 1000;

	private static HttpClient httpClient;

	public static synchronized HttpClient getHttpClient()
	{
		if (httpClient == null)
		{
			// Plain http is registered first, so the client still works when the https factory
			// below fails to load.
			RegistryBuilder<ConnectionSocketFactory> registry = RegistryBuilder
					.<ConnectionSocketFactory> create()
					.register("http", PlainConnectionSocketFactory.getSocketFactory());
			// Where the platform's own older org.apache.http classes stand in for the library's,
			// the TLS factory cannot load; requests then go over plain http only.
			try
			{
				registry.register("https", SSLConnectionSocketFactory.getSocketFactory());
			}
			catch(Throwable e)
			{
				Log.e(TAG, "https unavailable: " + e);
			}

			PoolingHttpClientConnectionManager manager = new PoolingHttpClientConnectionManager(
					registry.build());
			// At most 100 open connections in all and 20 to any one host; a request past the limit
			// waits for a connection to come back, which is why NetSceneBase releases every reply.
			manager.setMaxTotal(100);
			manager.setDefaultMaxPerRoute(20);

			// Sixty seconds apply separately to connecting and to each wait for data while
			// reading, not to the request as a whole.
			RequestConfig config = RequestConfig.custom()
					.setConnectTimeout(TIMEOUT)
					.setSocketTimeout(TIMEOUT)
					.build();

			httpClient = HttpClients.custom()
					.setConnectionManager(manager)
					.setDefaultRequestConfig(config)
					.build();
		}
		return httpClient;
	}
}
