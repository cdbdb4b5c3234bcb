/*
 * Logs a user in through a social platform and collects the platform user id, nickname and a
 * numeric platform code. Either entry point sets the shared state, installs an SSO handler and
 * starts OAuth; a reply carrying a uid leads to getSnsInfos, which fills snsMsg and reports
 * OnSuccess, while every other outcome reports OnFail. One instance holds one login at a time,
 * since context, callback and platform live in fields read by the asynchronous listeners.
 */
package com.galnovik.sns;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;

import java.util.Map;

public class SnsHelper implements OnSceneCallBack {

    UMSocialService controller;
    SnsLoginCallBack mCallBack;
    Intent intent;
    SHARE_MEDIA sns_type;
    String sns_id = "";
    String sns_nickname = "";
    /**
     * Filled as id, nickname, platform code; the same array is handed to every callback and
     * overwritten by later logins.
     */
    String[] snsMsg = new String[3];
    Context context;
    /**
     * Platform code: 1 for TENCENT, 2 for QZONE, 3 for SINA; other platforms keep the previous
     * value, initially 0.
     */
    int type;

    /**
     * Installs the Tencent Weibo SSO handler; the platform to verify still comes from sns_type.
     */
    public void DoSnsLogin(final Context context, final SHARE_MEDIA sns_type, SnsLoginCallBack callBack) {
        System.out.println("DoSnsLogin");
        this.context = context;
        mCallBack = callBack;
        this.sns_type = sns_type;
        controller = UMServiceFactory.getUMSocialService("com.umeng.login", RequestType.SOCIAL);
        TencentWBSsoHandler what = new TencentWBSsoHandler();
        controller.getConfig().setSsoHandler(what);
        controller.doOauthVerify(context, sns_type, new SocializeListeners.UMAuthListener() {

            @Override
            public void onError(SocializeException e, SHARE_MEDIA platform) {
                // Errors and cancels both report OauthVerifyError with a null platform.
                mCallBack.OnFail(null, snsMsg, LoginErrorType.OauthVerifyError);
            }

            @Override
            public void onComplete(Bundle value, SHARE_MEDIA platform) {
                // Only a non-empty uid counts as a verified login.
                if (value != null && !TextUtils.isEmpty(value.getString("uid"))) {
                    getSnsInfos();
                } else {
                    mCallBack.OnFail(platform, snsMsg, LoginErrorType.OauthVerifyError);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                mCallBack.OnFail(null, snsMsg, LoginErrorType.OauthVerifyError);
            }

            @Override
            public void onStart(SHARE_MEDIA platform) {
            }
        });

    }

    /**
     * Same flow as DoSnsLogin, with the Sina SSO handler installed instead.
     */
    public void DoSnsLogin_forsina(final Context context, final SHARE_MEDIA sns_type, SnsLoginCallBack callBack) {
        System.out.println("DoSnsLogin_forsina");
        this.context = context;
        mCallBack = callBack;
        this.sns_type = sns_type;
        controller = UMServiceFactory.getUMSocialService("com.umeng.login", RequestType.SOCIAL);
        SinaSsoHandler what = new SinaSsoHandler();
        controller.getConfig().setSsoHandler(what);
        controller.doOauthVerify(context, sns_type, new SocializeListeners.UMAuthListener() {

            @Override
            public void onError(SocializeException e, SHARE_MEDIA platform) {
                mCallBack.OnFail(null, snsMsg, LoginErrorType.OauthVerifyError);
            }

            @Override
            public void onComplete(Bundle value, SHARE_MEDIA platform) {
                if (value != null && !TextUtils.isEmpty(value.getString("uid"))) {
                    getSnsInfos();
                } else {
                    mCallBack.OnFail(platform, snsMsg, LoginErrorType.OauthVerifyError);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                mCallBack.OnFail(null, snsMsg, LoginErrorType.OauthVerifyError);
            }

            @Override
            public void onStart(SHARE_MEDIA platform) {
            }
        });
    }

    /**
     * Needs controller, context, sns_type and mCallBack set by an entry point; only status 200
     * with a map reaches OnSuccess, anything else gives GetInfoError.
     */
    private void getSnsInfos() {
        controller.getPlatformInfo(context, sns_type, new SocializeListeners.UMDataListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(int status, Map<String, Object> info) {
                if (status == 200 && info != null) {
                    sns_id = getMapValue(info, "uid");
                    sns_nickname = getMapValue(info, "screen_name");
                    if (sns_type == SHARE_MEDIA.TENCENT) {
                        type = 1;
                    } else if (sns_type == SHARE_MEDIA.QZONE) {
                        type = 2;
                    } else if (sns_type == SHARE_MEDIA.SINA) {
                        type = 3;
                    }
                    snsMsg[0] = sns_id + "";
                    snsMsg[1] = sns_nickname + "";
                    snsMsg[2] = type + "";
                    mCallBack.OnSuccess(sns_type, snsMsg);
                } else {
                    mCallBack.OnFail(sns_type, snsMsg, LoginErrorType.GetInfoError);
                }
            }
        });
    }

    /**
     * Concatenation turns a missing key into the text null, and an empty value is mapped to the
     * same text, so the result is never null or empty. Example: a map without screen_name yields
     * "null".
     */
    private String getMapValue(Map<String, Object> info, String valuename) {
        String ret = info.get(valuename) + "";
        if (ret == null) {
            ret = "null";
        } else if (ret.length() <= 0) {
            ret = "null";
        }
        return ret;
    }

    public enum LoginErrorType {
        OauthVerifyError, GetInfoError, LoginError, UserCancel, LoginNetError
    }

    /**
     * A result of -2 is reported as LoginNetError, any other code as LoginError.
     */
    @Override
    public void OnFailed(int result, String msg, NetSceneBase scene) {
        if (result == -2) {
            mCallBack.OnFail(sns_type, snsMsg, LoginErrorType.LoginNetError);
        } else {
            mCallBack.OnFail(sns_type, snsMsg, LoginErrorType.LoginError);
        }

    }

    /**
     * Success of a network scene is ignored.
     */
    @Override
    public void OnSuccess(Object json, NetSceneBase scene) {
    }

    private String mShareContent = "";

}
