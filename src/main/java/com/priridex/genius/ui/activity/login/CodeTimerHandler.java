/*
 * Receives countdown labels and applies them to LogActivity's verification code view on the
 * handler's thread.
 */
package com.priridex.genius.ui.activity.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class CodeTimerHandler extends Handler {
    final LogActivity activity;

    CodeTimerHandler(LogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        Bundle data = message.getData();
        // Only the bundle's "text" is read and message.what is ignored; a missing text falls back
        // to the initial prompt.
        activity.verificationCodeView.setText(data.getString("text", "获取验证码"));
    }
}
