/*
 * Click handler for the activity "more" button; it opens the full activity list of the panel's
 * stock.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import android.view.View;

class DynamicMoreClickListener implements View.OnClickListener {
    final DynamicCallback callback;

    DynamicMoreClickListener(DynamicCallback callback) {
        this.callback = callback;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        callback.chartView.openDynamicMore();
    }
}
