/*
 * Any tap on a comment row opens the stock's full comment list.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import android.view.View;
import android.widget.AdapterView;

class StockReplyItemClickListener implements AdapterView.OnItemClickListener {
    final StockReplyCallback callback;

    StockReplyItemClickListener(StockReplyCallback callback) {
        this.callback = callback;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        callback.chartView.openReplyMore();
    }
}
