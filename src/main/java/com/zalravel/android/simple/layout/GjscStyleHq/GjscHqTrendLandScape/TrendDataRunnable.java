/*
 * Runnable that makes a TrendLandScapePage process data with no response: run calls
 * doDealAfterGetData with a packet built from the page's own pageType, 0 and null.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.GjscHqTrendLandScape;

import com.zalravel.android.simple.base.RequestPacket;

class TrendDataRunnable implements Runnable {
    final TrendLandScapePage owner;

    TrendDataRunnable(TrendLandScapePage page) {
        this.owner = page;
    }

    @Override
    public void run() {
        this.owner.doDealAfterGetData(new RequestPacket(this.owner.pageParams.pageType, 0, null));
    }
}
