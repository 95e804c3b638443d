/*
 * Last step of WeChat login. With status 200 and a non-null map, the profile map goes to the
 * activity's loginWeixinUser; any other status is logged as an error and the user sees no message.
 */
package com.priridex.genius.ui.activity.login;

import android.util.Log;

import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

/**
 * 微信获取数据监听
 */
class WeixinDataListener implements SocializeListeners.UMDataListener {

    final WeixinAuthListener authListener;

    WeixinDataListener(WeixinAuthListener authListener) {
        this.authListener = authListener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(int status, Map<String, Object> info) {
        if (status == 200 && info != null) {
            // 登录微信账户
            authListener.activity.loginWeixinUser(info);
        } else {
            Log.e("LogActivity", "微信登录想得到数据，却发生错误：" + status);
        }
    }
}
