/*
 * Subclasses Umeng's WeChat callback activity without adding or overriding anything.
 */
package com.cynoria.genius.mobile.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
