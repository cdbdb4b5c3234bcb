/*
 * Reports a platform binding's id and details, or failure for an sns id.
 */
package com.galnovik.sns;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface SsoBindCallBack {
	public void OnSuccess(SHARE_MEDIA snsplatForm,String infoid,String[] info);
	public void OnFail(SHARE_MEDIA snsplatForm,String snsid);
}
