/*
 * Background thread that waits one second, then calls openConnection on the shared holder when its
 * state is TConnectOpen and reopenConnection otherwise; any exception, including an interrupt
 * during the sleep, is dropped.
 */
package com.zalravel.android.simple.app;

import com.zalravel.android.simple.base.ConnectState;

class FirstHeartThread extends Thread {
    final ConnectionHolder holder;

    FirstHeartThread(ConnectionHolder connectionHolder) {
        this.holder = connectionHolder;
    }

    public void run() {
        try {
            sleep(1000);
            if (this.holder.connectState == ConnectState.TConnectOpen) {
                this.holder.openConnection("FirstSendHeart");
            } else {
                this.holder.reopenConnection("FirstSendHeart");
            }
        } catch (Exception e) {
        }
    }
}
