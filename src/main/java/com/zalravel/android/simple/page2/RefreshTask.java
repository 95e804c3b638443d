/*
 * Re-requests quotes in merge mode only when more than hqRefreshTime seconds have passed since the
 * last request, and wakes the scroll thread on every run.
 */
package com.zalravel.android.simple.page2;

import java.util.TimerTask;

class RefreshTask extends TimerTask {
    final RealtimeBroadcastView view;

    RefreshTask(RealtimeBroadcastView broadcastView) {
        super();
        view = broadcastView;
    }

    public void run() {
        if (System.currentTimeMillis() - view.lastRequestTime
                > view.app.hqRefreshTime * 1000) {

            view.lastRequestTime = System.currentTimeMillis();
            view.createReq(true);
        }
        view.scrollThread.wakeUp();
    }
}
