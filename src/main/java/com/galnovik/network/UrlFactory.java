/*
 * Builds API request URLs from a root that the designer.root system property can override, adding
 * the OS type and app version to every query.
 */
package com.galnovik.network;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.Log;

import java.net.URLEncoder;

public class UrlFactory {

	public static final String the_main = "App/";

	public static final String rootUrl = System.getProperty("designer.root", "http://mobile.landscape-app.example/index.php/");
	public static final String TAG = "UrlFactory";
	public static final String imageRoot = "http://www.landscape-app.example/";
	public static final String shareRoot = "http://www.landscape-app.example/";

	/**
	 * Argvs alternate key and value; only values are UTF-8 encoded with spaces as %20, and an odd
	 * last key is dropped. Example: GetUrl("a", "k", "x y", "z") gives rootUrl +
	 * "App/a?ostype=1&version=<code>&k=x%20y".
	 */
	public static String GetUrl(final String data, String... Argvs) {
		String url = rootUrl + the_main + data;
		url += "?ostype=" + "1";
		url += "&version=" + BtAPP.getInstance().GetVersionCode();
		if (Argvs != null && Argvs.length > 0) {
			int count = Argvs.length / 2;
			for (int i = 0; i < count; i++) {
				int value = i * 2 + 1;
				try {
					String arg = URLEncoder.encode(Argvs[value], "UTF-8")
							.replaceAll("\\+", "%20");
					url += "&" + Argvs[i * 2] + "=" + arg;
				} catch (Exception e) {
					Log.e(TAG, url);
				}
			}
			return url;
		} else
			return url;
	}

	/**
	 * Builds the same URL as GetUrl.
	 */
	public static String GetUrl2(final String data, String... Argvs) {
		String url = rootUrl + the_main + data;
		url += "?ostype=" + "1";
		url += "&version=" + BtAPP.getInstance().GetVersionCode();
		if (Argvs != null && Argvs.length > 0) {
			int count = Argvs.length / 2;
			for (int i = 0; i < count; i++) {
				int value = i * 2 + 1;
				try {
					String arg = URLEncoder.encode(Argvs[value], "UTF-8")
							.replaceAll("\\+", "%20");
					url += "&" + Argvs[i * 2] + "=" + arg;
				} catch (Exception e) {
					Log.e(TAG, url);
				}
			}
			return url;
		} else
			return url;
	}

	/**
	 * Appends the id unencoded after share/goods/id/ under shareRoot.
	 */
	public static String GetShareShowPageUrl(String goodsid) {
		String url = shareRoot + "share/goods/" + "id/";
		url = url + goodsid;
		return url;
	}
}
