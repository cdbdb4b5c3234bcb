/*
 * Shared strings for HTTP methods, OAuth reply keys and the text and links used in social sharing.
 */
package com.galnovik.sns;

public class Constants {
	
	public static final String HTTP_GET = "GET";
	public static final String HTTP_POST = "POST";
	/**
	 * Keys under which an OAuth reply carries the user id, the token and its lifetime.
	 */
	public static final String OPENID_KEY = "openid";
	public static final String TOKEN_KEY = "access_token";
	public static final String EXPIRES_IN_KEY = "expires_in";
	
	public static final String TENCENT_OPEN_URL = "请移步官方网站 http://www.landscape-app.example/app/app_download.php";
	
	public static final String SOCIAL_TITLE="景观助手  里有好多优秀景观设计案例，你也赶紧下载试试吧";
	public static final String SOCIAL_CONTENT="景观助手  里有好多优秀景观设计案例，你也赶紧下载试试吧";
	public static final String SOCIAL_IMAGE="http://www.landscape-app.example/app/app_download.php";
	public static final String SOCIAL_LINK="http://www.landscape-app.example/";
	private static final String END_TIPS = ", 查看相关说明.";
	private static final String TIPS = "请移步官方网站 ";
	/**
	 * Joins the tip prefix with the download page link.
	 */
	public static final String PERMISSION_URL = TIPS + "http://www.landscape-app.example/app/app_download.php";
}
