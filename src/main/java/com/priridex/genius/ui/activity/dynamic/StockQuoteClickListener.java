/*
 * Opens one stock from the shake screen. A tap first unregisters the shake sensor, then dispatches
 * a notify message with key 10013 and the stock's code.
 */
package com.priridex.genius.ui.activity.dynamic;

import android.view.View;

import com.priridex.genius.entity.ShakeStockModel;
import com.zalravel.android.simple.account.store.NotifyDispatcher;

class StockQuoteClickListener implements View.OnClickListener {
    final StockShakeActivity activity;
    private final ShakeStockModel stock;

    StockQuoteClickListener(StockShakeActivity activity, ShakeStockModel stock) {
        this.activity = activity;
        this.stock = stock;
    }

    @Override
    public void onClick(View v) {
        activity.shakeSensor.unregister();
        // Fields are CRLF-terminated key=value lines, e.g. code ABC gives
        // "key=10013\r\nstockCode=ABC\r\n".
        NotifyDispatcher.handleNotifyData("key=10013\r\nstockCode=" + stock.getStockCode() + "\r\n", activity.uiCallback, activity);
    }
}
