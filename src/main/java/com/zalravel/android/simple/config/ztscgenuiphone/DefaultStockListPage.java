/*
 * Behaves as StockPlateLayout, except that pendingIndex is set to 1 once the base constructor has
 * finished.
 */
package com.zalravel.android.simple.config.ztscgenuiphone;

import android.content.Context;
import android.view.View;

import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.hkstocktong.StockPlateLayout;

public class DefaultStockListPage extends StockPlateLayout {
    public DefaultStockListPage(Context context, View view, int i, PageContext pageContext) {
        super(context, view, i, pageContext);
        this.pendingIndex = 1;
    }
}
