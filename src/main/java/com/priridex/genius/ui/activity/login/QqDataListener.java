/*
 * Second step of QQ login. When profile data arrives with status 200 and a non-null map, the map
 * goes to the activity's loginQqUser together with the uid and openId captured during
 * authorization. Any other result is only logged.
 */
package com.priridex.genius.ui.activity.login;

import android.util.Log;

import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

/**
 * QQ获取数据监听
 */
class QqDataListener implements SocializeListeners.UMDataListener {

    final QqAuthListener authListener;

    private final String uid;
    private final String openId;

    QqDataListener(QqAuthListener authListener, String uid, String openId) {
        this.authListener = authListener;
        this.uid = uid;
        this.openId = openId;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(int status, Map<String, Object> info) {
        if (status == 200 && info != null) {
            //登录QQ账户
            authListener.activity.loginQqUser(uid, openId, info);
        } else {
            Log.e("LogActivity", "发生错误：" + status);
        }
    }
}
