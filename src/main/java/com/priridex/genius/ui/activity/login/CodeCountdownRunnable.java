/*
 * Runs on a background thread that SmsCodeCallback starts after a code is sent. It posts one label
 * to LogActivity's handler about once a second for 60 seconds, so the code button counts down and
 * then shows its prompt again.
 */
package com.priridex.genius.ui.activity.login;

import android.os.Bundle;
import android.os.Message;

class CodeCountdownRunnable implements Runnable {

    final LogActivity activity;

    CodeCountdownRunnable(LogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Counts from 59 down to 0, which gives 60 messages about a second apart; the message for
        // 0 restores the original prompt text.
        for (int i = 59; i >= 0; i--) {
            Bundle b = new Bundle();

            if (i == 0) {
                b.putString("text", "获取验证码");
            } else {
                // Pads single digits so that 9 shows as "(09)" and the label keeps the same width.
                if (i < 10) {
                    b.putString("text", "重新获取(0" + i + ")");
                } else {
                    b.putString("text", "重新获取(" + i + ")");
                }
            }
            Message m = new Message();
            m.setData(b);
            m.what = 444444;
            // The label goes through the activity's handler instead of being set here, because
            // this loop runs off the UI thread.
            m.setTarget(activity.handler);
            m.sendToTarget();

            try {
                // An interrupt is only logged; the loop carries on, so interrupting the thread
                // does not stop the countdown.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

}
