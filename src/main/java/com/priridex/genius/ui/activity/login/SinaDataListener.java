/*
 * Finishes Sina Weibo login. With status 200 and a non-null map, the profile map goes to the
 * static LogActivity.loginSinaUser along with the activity; any other status is only logged at
 * info level. onStart shows a toast when the fetch begins.
 */
package com.priridex.genius.ui.activity.login;

import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

/**
 * 新浪微博获取数据监听器
 */
class SinaDataListener implements SocializeListeners.UMDataListener {

    final SinaAuthListener authListener;

    SinaDataListener(SinaAuthListener authListener) {
        this.authListener = authListener;
    }

    @Override
    public void onStart() {
        Toast.makeText(authListener.activity.context, "获取平台数据开始...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete(int status, Map<String, Object> info) {
        if (status == 200 && info != null) {
            //登录新浪微博账户
            LogActivity.loginSinaUser(authListener.activity, info);
        } else {
            Log.i("LogActivity", "发生错误：" + status);
        }
    }
}
