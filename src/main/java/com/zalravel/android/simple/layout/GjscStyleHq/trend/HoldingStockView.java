/*
 * Stock list shown under panel tab 1956; it keeps the panel that created it.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.trend;

import android.content.Context;
import android.view.View;

import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.hkstocktong.UserStockView;

class HoldingStockView extends UserStockView {
    final ChartView chartView;

    HoldingStockView(ChartView chartView, Context context, View parentView, int pageType, PageContext rect) {
        super(context, parentView, pageType, rect);
        this.chartView = chartView;
    }

    /**
     * Both title hooks are overridden with empty bodies, so this view sets no title of its own.
     */
    @Override // com.zalravel.android.simple.layout.hkstocktong.UserStockView
    public void setTitle() {
    }

    @Override // com.zalravel.android.simple.layout.hkstocktong.UserStockView
    public void applyTitle() {
    }
}
