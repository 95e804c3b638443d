/*
 * Decides where the welcome screen goes when its message arrives; the message content is ignored.
 * If the guide flag is set and a phone number is stored, it shows the auto-login text and calls
 * autoLogin with the stored value. If the guide flag is set but no number is stored, it opens
 * login. Otherwise it starts GuideActivity and finishes the welcome screen.
 */
package com.priridex.genius.ui.activity.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.priridex.genius.config.PrefKeys;
import com.priridex.genius.util.PrefsHelper;
import com.cynoria.genius.mobile.R;

/**
 * 欢迎页处理器
 */
class WelcomeHandler extends Handler {

    final WelcomeActivity activity;

    WelcomeHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (PrefsHelper.getBoolean(activity.getApplicationContext(), PrefKeys.HAS_GUIDE_KEY)) {
            String phoneNumber = PrefsHelper.getString(activity.getApplicationContext(), PrefKeys.PHONE_NUMBER_KEY);
            // A stored empty string, which RegisterCallback writes when encryption fails, also
            // leads to the login screen rather than auto-login.
            if (!TextUtils.isEmpty(phoneNumber)) {
                activity.showMessage(R.string.auto_login);
                activity.autoLogin(phoneNumber);
            } else {
                activity.gotoLogin();
            }
        } else {
            activity.startActivity(new Intent(activity.getApplicationContext(), GuideActivity.class));
            activity.finish();
        }
    }
}
