/*
 * Reports with a message whether removing a platform binding succeeded or failed.
 */
package com.galnovik.sns;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface SsoDeleteCallBack {

	public void OnDelSuccess(SHARE_MEDIA snsplatForm,String message);
	
	public void OnDelFail(SHARE_MEDIA snsplatForm,String message);
	
}
