/*
 * Counterpart to the follow listener: a tap calls submitTrend with false and the bound stock's
 * code.
 */
package com.priridex.genius.ui.activity.dynamic;

import android.view.View;

import com.priridex.genius.entity.ShakeStockModel;

class StockUnfollowClickListener implements View.OnClickListener {
    final StockShakeActivity activity;
    private final ShakeStockModel stock;

    StockUnfollowClickListener(StockShakeActivity activity, ShakeStockModel stock) {
        this.activity = activity;
        this.stock = stock;
    }

    @Override
    public void onClick(View v) {
        activity.submitTrend(false, stock.getStockCode());
    }
}
