/*
 * Click handler bound to one stock: a tap calls the activity's submitTrend with true and that
 * stock's code.
 */
package com.priridex.genius.ui.activity.dynamic;

import android.view.View;

import com.priridex.genius.entity.ShakeStockModel;

class StockFollowClickListener implements View.OnClickListener {
    final StockShakeActivity activity;
    private final ShakeStockModel stock;

    StockFollowClickListener(StockShakeActivity activity, ShakeStockModel stock) {
        this.activity = activity;
        this.stock = stock;
    }

    @Override
    public void onClick(View v) {
        activity.submitTrend(true, stock.getStockCode());
    }
}
