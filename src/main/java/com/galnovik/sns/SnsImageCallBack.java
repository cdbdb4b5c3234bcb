/*
 * Delivers a local avatar image path or the reason fetching it failed.
 */
package com.galnovik.sns;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface SnsImageCallBack {

	public void OnSuccess(SHARE_MEDIA sns_type,String imagePath);
	public void OnFail(SHARE_MEDIA sns_type, SnsImageHelper.ImageErrorType errorType);
}
