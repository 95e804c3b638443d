/*
 * StockListView subclass that keeps a reference to its TrendLandScapePage and passes context,
 * layout and flag unchanged to the StockListView constructor.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.GjscHqTrendLandScape;

import android.content.Context;

import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.StockListView;

class TrendListAdapter extends StockListView {
    final TrendLandScapePage owner;

    TrendListAdapter(TrendLandScapePage page, Context context, BasePageLayout layout, boolean flag) {
        super(context, layout, flag);
        this.owner = page;
    }
}
