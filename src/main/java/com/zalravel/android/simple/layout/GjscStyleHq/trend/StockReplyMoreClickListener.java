/*
 * Click handler for the comment "more" button; it opens the full comment list.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import android.view.View;

class StockReplyMoreClickListener implements View.OnClickListener {
    final StockReplyCallback callback;

    StockReplyMoreClickListener(StockReplyCallback callback) {
        this.callback = callback;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        callback.chartView.openReplyMore();
    }
}
