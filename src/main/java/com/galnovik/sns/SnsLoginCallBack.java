/*
 * Receives SnsHelper login results as id, nickname and platform code, or a failure reason.
 */
package com.galnovik.sns;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface SnsLoginCallBack {

	public void OnSuccess(SHARE_MEDIA sns_type,String[] snsinfo);
	public void OnFail(SHARE_MEDIA sns_type, String[] snsinfo, SnsHelper.LoginErrorType errorType);
}
