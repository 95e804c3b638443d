/*
 * Receives Sina Weibo authorization for LogActivity. If the returned bundle has a non-empty uid,
 * it starts a platform-info request through the activity's login controller with a
 * SinaDataListener. A null bundle or an empty uid shows an authorization-failed toast instead.
 * Start shows a toast, while errors and cancellation are ignored.
 */
package com.priridex.genius.ui.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

/**
 * 新浪微博授权监听器
 */
class SinaAuthListener implements SocializeListeners.UMAuthListener {

    final LogActivity activity;

    SinaAuthListener(LogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA media) {
    }

    @Override
    public void onComplete(Bundle value, SHARE_MEDIA platform) {
        // The null check comes first, so getString is never called on a null bundle.
        if (value != null && !TextUtils.isEmpty(value.getString("uid"))) {
            activity.loginShareController.getPlatformInfo(activity.context, SHARE_MEDIA.SINA, new SinaDataListener(this));
        } else {
            Toast.makeText(activity.context, "授权失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        Toast.makeText(activity.context, "新浪微博授权开始", Toast.LENGTH_SHORT).show();
    }
}
