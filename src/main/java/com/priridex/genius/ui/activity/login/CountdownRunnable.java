/*
 * Runs a 60-step countdown on a background thread and posts one labelled message per second to the
 * activity's handler, which updates the button on its own thread; this runnable never touches
 * views itself.
 */
package com.priridex.genius.ui.activity.login;

import android.os.Bundle;
import android.os.Message;

/**
 * 获取验证码（倒计时）
 */
class CountdownRunnable implements Runnable {
    final RegisterActivity activity;

    CountdownRunnable(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // s runs from 59 down to 0, giving 60 messages about a second apart; values below 10 get a
        // leading zero, so 5 becomes "(05)", and 0 restores the original label.
        int s = 59;
        while (s >= 0) {
            Bundle bundle = new Bundle();
            if (s == 0) {
                bundle.putString("text", "获取验证码");
            } else {
                if (s < 10) {
                    bundle.putString("text", "重新获取(0" + s + ")");
                } else {
                    bundle.putString("text", "重新获取(" + s + ")");
                }
            }
            Message message = new Message();
            message.setData(bundle);
            message.what = 444444;

            message.setTarget(activity.handler);
            message.sendToTarget();

            s--;

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }
}
