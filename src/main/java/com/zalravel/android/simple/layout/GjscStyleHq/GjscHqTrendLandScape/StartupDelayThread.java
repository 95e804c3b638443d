/*
 * Waits about two seconds on its own thread, then clears the hidden flag on the AppManager
 * singleton; an interruption only ends the wait early.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.GjscHqTrendLandScape;

import com.zalravel.android.simple.app.AppManager;

class StartupDelayThread extends Thread {

    final GjscHqTrendLandScapeActivity activity;

    StartupDelayThread(GjscHqTrendLandScapeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            sleep(2000);
        } catch (InterruptedException e) {
        }
        AppManager.getInstance().hidden = false;
    }
}
