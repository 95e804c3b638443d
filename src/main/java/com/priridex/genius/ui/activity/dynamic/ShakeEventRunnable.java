/*
 * Delayed step of a shake: logs the Event_Shaking analytics event against the callback's activity,
 * then asks that activity to load a shake stock.
 */
package com.priridex.genius.ui.activity.dynamic;

import com.tendcloud.tenddata.TCAgent;

class ShakeEventRunnable implements Runnable {
    final ShakeStartCallback callback;

    ShakeEventRunnable(ShakeStartCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        TCAgent.onEvent(callback.activity, "Event_Shaking");
        callback.activity.loadShakeStock();
    }
}
