/*
 * Exposes the social library's WeChat callback activity under the wxapi package, unchanged.
 */
package com.galnovik.designer.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
