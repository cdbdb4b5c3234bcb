/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize), written for this app: only the members the
 * app calls. Sign-in completes with the account that the system property "umeng.account" names.
 */
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.OauthHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Every call reports onStart at once and its result later on the main thread. The platform account
 * is read from the system property "umeng.account" = "uid,screen name[,avatar URL]"; where it is
 * not set a sign-in is cancelled. A share or an unbind always succeeds (status 200); the text and
 * image handed over for it are kept in shareContent and shareMedia, where a run reads them.
 */
public class UMSocialService {

	public static final String ACCOUNT_PROPERTY = "umeng.account";

	private static final int STATUS_OK = 200;
	private static final int STATUS_NO_OAUTH = -101;

	private final SocializeConfig config = new SocializeConfig();
	private final SocializeEntity entity = new SocializeEntity();

	public String shareContent;
	public UMImage shareMedia;

	UMSocialService() {
	}

	public SocializeConfig getConfig() {
		return config;
	}

	/**
	 * Does nothing here; the SDK opens its user center screen.
	 */
	public void openUserCenter(Context context, int flag) {
	}

	/**
	 * The SDK sends the user to the platform's sign-in; this stub opens nothing and never calls
	 * onError.
	 */
	public void doOauthVerify(Context context, final SHARE_MEDIA platform,
			final SocializeListeners.UMAuthListener listener) {
		final Context appContext = context.getApplicationContext();
		listener.onStart(platform);
		post(new Runnable() {
			@Override
			public void run() {
				String[] account = getAccount();
				if (account == null) {
					listener.onCancel(platform);
					return;
				}
				OauthHelper.setAuthenticated(appContext, platform, true);
				Bundle value = new Bundle();
				value.putString("uid", account[0]);
				listener.onComplete(value, platform);
			}
		});
	}

	/**
	 * The SDK fetches the profile from the platform; here it comes from the property alone,
	 * whether or not OauthHelper records a sign-in.
	 */
	public void getPlatformInfo(Context context, SHARE_MEDIA platform,
			final SocializeListeners.UMDataListener listener) {
		listener.onStart();
		post(new Runnable() {
			@Override
			public void run() {
				String[] account = getAccount();
				if (account == null) {
					listener.onComplete(STATUS_NO_OAUTH, null);
					return;
				}
				// Callers read the SINA/QQ keys or the WEIXIN ones; every value is non-null.
				Map<String, Object> info = new HashMap<String, Object>();
				info.put("uid", account[0]);
				info.put("unionid", account[0]);
				info.put("screen_name", account[1]);
				info.put("nickname", account[1]);
				info.put("profile_image_url", account[2]);
				info.put("headimgurl", account[2]);
				listener.onComplete(STATUS_OK, info);
			}
		});
	}

	public void deleteOauth(Context context, SHARE_MEDIA platform,
			final SocializeListeners.SocializeClientListener listener) {
		OauthHelper.setAuthenticated(context.getApplicationContext(), platform, false);
		listener.onStart();
		post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(STATUS_OK, entity);
			}
		});
	}

	public void setShareContent(String content) {
		shareContent = content;
	}

	public void setShareMedia(UMImage media) {
		shareMedia = media;
	}

	public void postShare(Context context, final SHARE_MEDIA platform,
			final SocializeListeners.SnsPostListener listener) {
		listener.onStart();
		post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(platform, STATUS_OK, entity);
			}
		});
	}

	private static void post(Runnable result) {
		new Handler(Looper.getMainLooper()).post(result);
	}

	/** {uid, screen name, avatar URL ("" if not given)}, or null when the property is not set. */
	private static String[] getAccount() {
		String value = System.getProperty(ACCOUNT_PROPERTY);
		if (value == null || value.trim().length() == 0) {
			return null;
		}
		String[] parts = value.split(",", 3);
		String uid = parts[0].trim();
		String name = parts.length > 1 ? parts[1].trim() : uid;
		String avatar = parts.length > 2 ? parts[2].trim() : "";
		return new String[] { uid, name, avatar };
	}
}
