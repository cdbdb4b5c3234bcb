/*
 * Runs third-party sign-in through the Umeng social SDK and reports the outcome to a
 * caller-supplied callback. DoOauth_ALL picks an SSO handler for the platform and starts
 * authorization. A result with a uid chains into getUMeng_userInfo, which fetches the profile,
 * packs it into the four-slot UMengItem array and calls OnSuccess. Each failure path calls OnFail
 * with a message looked up from OauthType. Callback, context and profile fields are instance state
 * that each call overwrites, and DeleteOauth revokes several platforms independently.
 */
package com.galnovik.sns;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.Map;
import java.util.Set;

public class SsoHelper {
	
	/**
	 * Pairs each authorization outcome with a message and a status code; callbacks receive only
	 * the message, chosen by code.
	 */
	public enum OauthType{
		Oauthfail("授权失败",-1),
		NetError("网络错误",0),
		CancelOauth("取消授权",-2),
		GetInfoError("获取用户信息失败",-3),
		Success("授权成功",1)
		;
		private String info;
		private int status;
		public String getInfo() {
			return info;
		}
		public void setInfo(String info) {
			this.info = info;
		}
		public int getStatus() {
			return status;
		}
		public void setStatus(int status) {
			this.status = status;
		}
		private OauthType(String info,int status)
		{
			this.info=info;
			this.status=status;
		}
		/**
		 * Linear search for the first constant whose status matches, e.g. -2 gives CancelOauth's
		 * message; a code no constant carries returns null.
		 */
		public static String getOauthType(int status){
	        String ret = null;
	        for (OauthType type : OauthType.values()){
	            if (type.getStatus() == status){
	            	ret = type.getInfo();
	                break;
	            }
	        }
	        return ret;
	    }
	}
	/** 相当于我们的Controller */
	final UMSocialService controller = UMServiceFactory.getUMSocialService("com.umeng.login",RequestType.SOCIAL);
	
	/** 授权后返回用户的相关信息 */
	String[] UMengItem=new String[4];
	String uid = "";
	/**
	 * These persist between calls: getUMeng_userInfo only overwrites them when the matching key or
	 * platform appears, so a later login can reuse an earlier value.
	 */
	String username = "";
	String type = "";
	String nickname = "";
	/** 第三方回调 */
	SsoBindCallBack ssoCallBack;
	Context context;
	Intent intent;
	/**
	 * sso授权事件回调方法
	 * @param sso_type 第三方平台
	 */
	public void DoOauth_ALL(Context context,final SHARE_MEDIA sso_type,SsoBindCallBack callBack) 
	{
		// Stored first because the asynchronous listeners and getUMeng_userInfo read these fields
		// later; a second call before the first finishes sends the first call's results to the new
		// callback.
		ssoCallBack=callBack;
		this.context=context;
		
		if (sso_type == SHARE_MEDIA.SINA) {
			controller.getConfig().setSsoHandler(new SinaSsoHandler());
		}else if(sso_type == SHARE_MEDIA.TENCENT){
			controller.getConfig().setSsoHandler(new TencentWBSsoHandler());
		}else if(sso_type == SHARE_MEDIA.QQ){
			// QQ and WEIXIN cast the context to Activity, so for these platforms callers must pass
			// an Activity or the cast throws ClassCastException.
			UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler((Activity)this.context, "YOUR_QQ_APP_ID","YOUR_QQ_APP_KEY");
			qqSsoHandler.addToSocialSDK();
			controller.getConfig().setSsoHandler(qqSsoHandler);
		}else if(sso_type == SHARE_MEDIA.WEIXIN){
			// The WeChat handler is registered with the SDK but not set as the SSO handler;
			// platforms matching no branch keep whatever handler the config already had.
			UMWXHandler wxHandler = new UMWXHandler((Activity)this.context,"YOUR_WEIXIN_APP_ID","YOUR_WEIXIN_APP_SECRET");
			wxHandler.addToSocialSDK();
		}
		
		// Cancel reports -2, an error reports 0, and completion without a non-empty uid reports
		// -1; only a uid continues to the profile request.
		controller.doOauthVerify(context, sso_type, new SocializeListeners.UMAuthListener() {

			@Override
			public void onCancel(SHARE_MEDIA platform) {
				ssoCallBack.OnFail(platform,OauthType.getOauthType(-2));
				System.out.println("授权取消!");
			}

			@Override
			public void onComplete(Bundle value, SHARE_MEDIA platform) {
				if (value != null && !TextUtils.isEmpty(value.getString("uid"))) {
				System.out.println("授权成功!syso");
				getUMeng_userInfo(platform,value.getString("uid"));

				} else {
					ssoCallBack.OnFail(platform,OauthType.getOauthType(-1));
					System.out.println("授权失败!");

				}
			}

			@Override
			public void onError(SocializeException e, SHARE_MEDIA platform) {
				System.out.println("-1授权出错"+e+";platform"+platform);
				ssoCallBack.OnFail(platform,OauthType.getOauthType(0));
			}

			@Override
			public void onStart(SHARE_MEDIA platform) {
				System.out.println("授权开始!");
			}
		});
	}
	
	/**获取用户相关信息
	 * @param platform 第三方平台(sso_type)
	 * @param ss_uid 授权成功后返回的第三方用户ID
	 */
	private void getUMeng_userInfo(final SHARE_MEDIA  platform,final String ss_uid){
		controller.getPlatformInfo(context, platform, new SocializeListeners.UMDataListener() {
			@Override
			public void onStart() {
			
			}
			@Override    
			public void onComplete(int status, Map<String, Object> info) {
				// Only status 200 with a non-null map reaches OnSuccess. Any other result is
				// logged and reported through OnFail.
				if(status == 200 && info != null) 
				{
					Set<String> info_set = info.keySet();
					StringBuilder sb = new StringBuilder();
					String weixinID="";
					String user_image="";
					String weixin_image="";
					for (String key : info_set) {
						// Every value goes through toString, so a null value in the map throws
						// NullPointerException inside the listener.
						sb.append(key+"=" + info.get(key).toString()+ "\r\n");
						if(key.equals("screen_name")){
							username=info.get(key).toString();
						}
						if(key.equals("nickname")){
							nickname=info.get(key).toString();
						}
						if(key.equals("unionid")){
							weixinID=info.get(key).toString();
						}
						if (key.equals("profile_image_url")) {
							user_image = info.get(key).toString();
							
						}
						if (key.equals("headimgurl")) {
							weixin_image = info.get(key).toString();
						}
					}
					System.out.println(sb.toString());
					System.out.println("ss_uid="+ss_uid);
					// Slots: [0] unionid for WEIXIN, otherwise the authorization uid; [1]
					// screen_name or else nickname; [2] platform code; [3] avatar URL. E.g. SINA
					// yields uid, screen_name, "3", profile_image_url; the same array instance is
					// passed on every call.
					if(platform==SHARE_MEDIA.WEIXIN){
					UMengItem[0]=""+weixinID;
					}
					else{
						UMengItem[0]=""+ss_uid;
					}

					if(!username.equals("")&&username!=null&&username!=""){
					UMengItem[1]=""+username;
					}
					else{
						UMengItem[1]=""+nickname;
					}
					
					// TENCENT and QZONE leave type untouched, so slot 2 gets an earlier login's
					// value or the initial empty string.
					if (platform == SHARE_MEDIA.TENCENT|| platform == SHARE_MEDIA.QZONE) 
					{}
					else if (platform == SHARE_MEDIA.SINA) 
					{
						type="3";
					}
					else if (platform == SHARE_MEDIA.QQ) 
					{
						type="5";
					}
					else if (platform == SHARE_MEDIA.WEIXIN) 
					{
						type="4";
					}
					UMengItem[2]=""+type;
					
					if (platform != SHARE_MEDIA.WEIXIN) 
					{
						UMengItem[3]=""+user_image;
					}
					else
					{
						UMengItem[3]=""+weixin_image;
					}
				
					ssoCallBack.OnSuccess(platform,OauthType.getOauthType(1),UMengItem);
					
				} else {
				 	System.out.println("TestData发生错误" + status);
				 	ssoCallBack.OnFail(platform,OauthType.getOauthType(-3));
				}
			}
		});
	} 
	
	/**
	 * 删除用户授权
	 * @param mContext
	 * @param ssoDelecallback
	 * @param platform
	 */
	public void DeleteOauth(final Context mContext,final SsoDeleteCallBack ssoDelecallback,final SHARE_MEDIA... platform) {
		// One independent delete request per platform, each answered by its own OnDelSuccess or
		// OnDelFail; no arguments means no callback. ii is a final copy of the index for the
		// listener.
		for (int i = 0; i < platform.length; i++) {
			final int ii=i;
			 controller.deleteOauth(mContext, platform[i], new SocializeListeners.SocializeClientListener() 
				{
					@Override
					public void onStart() {

					}

					@Override
					public void onComplete(int status, SocializeEntity entity) {
						if(status == 200){
							ssoDelecallback.OnDelSuccess(platform[ii],"已删除权限！");
						} else {
							ssoDelecallback.OnDelFail(platform[ii],"删除权限错误！");
						}
					}
				});
		}
		
		
	}
	
	
}
