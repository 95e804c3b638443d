/*
 * Receives the result of QQ authorization for LogActivity. On completion it asks the activity's
 * login controller for the QQ profile and hands a QqDataListener to finish the login. Start and
 * error show short toasts, and cancel does nothing.
 */
package com.priridex.genius.ui.activity.login;

import android.os.Bundle;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

/**
 * QQ授权监听
 */
class QqAuthListener implements SocializeListeners.UMAuthListener {

    final LogActivity activity;

    QqAuthListener(LogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        Toast.makeText(activity.context, "QQ登录授权开始", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete(Bundle bundle, SHARE_MEDIA platform) {
        // Both ids are taken from the authorization bundle here because the profile callback
        // receives only a status and an info map.
        String openId = bundle.getString("openid");
        String uid = bundle.getString("uid");

        activity.loginShareController.getPlatformInfo(activity.context, SHARE_MEDIA.QQ, new QqDataListener(this, uid, openId));
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA platform) {
        Toast.makeText(activity.context, "QQ登录授权错误", Toast.LENGTH_SHORT).show();
    }
}
