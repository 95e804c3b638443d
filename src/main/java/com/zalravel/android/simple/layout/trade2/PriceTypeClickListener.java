/*
 * Fills the price type dialog from the first field of each price type row, after closing the
 * keyboard.
 */
package com.zalravel.android.simple.layout.trade2;

import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.base.InfoDialog;

/**
 * Offers the price types (market order kinds) in dialog 936 with selectingPriceType set.
 */
class PriceTypeClickListener implements View.OnClickListener {

    final TradeOrderPage2 page;

    PriceTypeClickListener(TradeOrderPage2 page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // Nothing opens while a request is being sent or before price types are loaded.
        if (page.m_bHaveSending || page.priceTypes == null)
            return;
        page.CloseSysKeyBoard();
        page.selectingPriceType = true;
        // Column 0 of each row becomes a dialog item in the same order, so a chosen position maps
        // back to that row.
        String[] items = new String[page.priceTypes.length];
        for (int i = 0; i < items.length; i++)
            items[i] = page.priceTypes[i][0];
        new InfoDialog(AppManager.activity, page.m_pLayoutBase, 936, "\u9009\u62e9\u59d4\u6258\u65b9\u5f0f", items);
        page.resetDialog();
    }
}
