/*
 * Applies countdown labels to the activity's get-code button: each message's "text" bundle entry
 * becomes the button text, or the initial label when the entry is absent.
 */
package com.priridex.genius.ui.activity.login;

import android.os.Handler;
import android.os.Message;

/**
 * 获取验证码（倒计时）
 */
class CountdownHandler extends Handler {

    final RegisterActivity activity;

    CountdownHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.getCodeButton.setText(msg.getData().getString("text", "获取验证码"));
    }
}
