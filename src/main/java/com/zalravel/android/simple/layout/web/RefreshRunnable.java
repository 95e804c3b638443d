/*
 * Background loop that drives the splash fade: it calls HeadPage.fadeAlpha repeatedly until
 * loadState reaches 2.
 */
package com.zalravel.android.simple.layout.web;

import com.zalravel.android.simple.tool.TztLog;

class RefreshRunnable implements Runnable {
    private final HeadPage headPage;

    RefreshRunnable(HeadPage headPage) {
        this.headPage = headPage;
    }

    @Override
    public void run() {

        while (this.headPage.loadState < 2) {
            try {

                // The first pass only marks the loop running and ticks without sleeping; later
                // passes sleep 60 ms, or 180 ms when lastTabId is 1.
                if (this.headPage.loadState == 0) {
                    this.headPage.loadState = 1;
                } else {
                    Thread.sleep(this.headPage.refreshInterval
                            * (this.headPage.record.lastTabId == 1 ? 3 : 1));
                }

                this.headPage.fadeAlpha();
            } catch (Exception e) {
                // Errors are logged and the loop goes on.
                TztLog.errorWithTime("error", TztLog
                        .stackTraceOf(e));
            }
        }
    }
}
