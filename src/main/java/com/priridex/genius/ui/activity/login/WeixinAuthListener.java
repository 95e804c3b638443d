/*
 * Receives WeChat authorization for LogActivity. On completion it always requests the WeChat
 * profile through the activity's login controller with a WeixinDataListener. Start and error show
 * toasts, and cancel does nothing.
 */
package com.priridex.genius.ui.activity.login;

import android.os.Bundle;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

/**
 * 微信授权监听
 */
class WeixinAuthListener implements SocializeListeners.UMAuthListener {

    final LogActivity activity;

    WeixinAuthListener(LogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        Toast.makeText(activity.context, "微信授权开始", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete(Bundle bundle, SHARE_MEDIA platform) {
        // The authorization bundle is not read, so the profile map delivered later is the only
        // input that reaches loginWeixinUser.
        activity.loginShareController.getPlatformInfo(activity.context, SHARE_MEDIA.WEIXIN, new WeixinDataListener(this));
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA platform) {
        Toast.makeText(activity.context, "微信授权错误", Toast.LENGTH_SHORT).show();
    }
}
