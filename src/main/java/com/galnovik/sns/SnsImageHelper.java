/*
 * Fetches a social platform user's profile image path after OAuth: verification leads to
 * getSnsInfos, which passes the user map to doDownLoadImage. That step records a local target file
 * and the image URL, then a worker thread posts DoCallBackInUi onto the given view so the result
 * arrives on the view's thread. OnFailed and OnSuccess clear the callback and view, so only the
 * first outcome is delivered and later ones are ignored.
 */
package com.galnovik.sns;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

import java.io.File;
import java.util.Map;

public class SnsImageHelper {

	UMSocialService controller;
	SnsImageCallBack mCallBack;
	SHARE_MEDIA sns_type;
	Context context;
	private String currentInternetPath;// 头像网络地址
	private String currentLocalPath;// 头像缓存地址
	/**
	 * Read by DoCallBackInUi to choose between success and DownLoadNetError.
	 */
	private boolean currentDownloadSuccess;// 当前是否下载成功
	Map<String, Object> cuinfo;
	View view;

	/**
	 * The view supplies the message queue the final callback is posted to.
	 */
	public void DoSNSGetImage(Context context, final SHARE_MEDIA sns_type,SnsImageCallBack cb,View view) {
		this.view = view;
		this.context = context;
		mCallBack = cb;
		this.sns_type = sns_type;
		controller = UMServiceFactory.getUMSocialService(
				"SNS", RequestType.SOCIAL);
		controller.doOauthVerify(context, sns_type, new SocializeListeners.UMAuthListener() {

			@Override
			public void onError(SocializeException e, SHARE_MEDIA platform) {
				OnFailed(ImageErrorType.OauthVerifyError);
			}

			@Override
			public void onComplete(Bundle value, SHARE_MEDIA platform) {
				if (value != null
						&& !TextUtils.isEmpty(value.getString("uid"))) {
					getSnsInfos();
				} else {
					OnFailed(ImageErrorType.OauthVerifyError);
				}
			}

			@Override
			public void onCancel(SHARE_MEDIA platform) {
				// Unlike SnsHelper, a cancel is reported as UserCancel.
				OnFailed(ImageErrorType.UserCancel);
			}

			@Override
			public void onStart(SHARE_MEDIA platform) {
			}
		});

	}

	private void getSnsInfos() {
		controller.getPlatformInfo(context, sns_type,
				new SocializeListeners.UMDataListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onComplete(int status,
										   Map<String, Object> info) {
						if (status == 200 && info != null) {
							doDownLoadImage(info);
						} else {
							OnFailed(ImageErrorType.GetInfoError);
						}
					}
				});
	}
	
	
	
	private void doDownLoadImage(final Map<String, Object> info){
		cuinfo = info;
		 // tmp_head.jpg sits in the app's private files directory, so every fetch targets the same
		 // file.
		 File headimgfile = 
				 context.getFileStreamPath("tmp_head.jpg");
		 currentLocalPath = headimgfile.getAbsolutePath();
		 currentInternetPath = getMapValue(info, "profile_image_url");
		
		Thread newThread = new Thread(new Runnable() {
            @Override
            public void run() {
            	view.post(new Runnable() {
            		@Override
            		public void run() {
            			DoCallBackInUi();
            		}
            	});
            }
        });
        newThread.start();
	}
	
	private void DoCallBackInUi(){
	   if(currentDownloadSuccess){
	   		OnSuccess(currentLocalPath);
	   }else{
		   OnFailed(ImageErrorType.DownLoadNetError);
	   }
	}
	
	/**
	 * Replaces every slash with a comma, e.g. a/b/c becomes a,b,c.
	 */
	private String getUrlString(String url){
		url = url.replaceAll("/", ",");
		return url;
	}

	/**
	 * Values are cast to String; a missing or empty value becomes the text null.
	 */
	private String getMapValue(Map<String, Object> info, String valuename) {
		String ret = (String) info.get(valuename);
		if (ret == null) {
			ret = "null";
		} else if (ret.length() <= 0) {
			ret = "null";
		}
		return ret;
	}

	private String getSexValue(Map<String, Object> info) {
		// Gender 1 gives 男, any other number gives 女.
		int sex = (Integer) info.get("gender");
		if (sex == 1) {
			return "男";
		} else {
			return "女";
		}
	}

	public enum ImageErrorType {
		OauthVerifyError, GetInfoError, UserCancel, DownLoadNetError
	}

	/**
	 * Clearing the callback makes this and OnSuccess one-shot; the view is released with it.
	 */
	public void OnFailed(ImageErrorType type) {
		if (mCallBack != null) {
			mCallBack.OnFail(sns_type, type);
			mCallBack = null;
			view = null;
		}
	}

	public void OnSuccess(String filepath) {
        if (mCallBack != null) {
        	mCallBack.OnSuccess(sns_type, filepath);
        	mCallBack = null;
			view = null;
        }
    }
}
