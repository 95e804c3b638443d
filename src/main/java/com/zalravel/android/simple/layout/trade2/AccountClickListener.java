/*
 * Handles a tap on the account field of TradeOrderPage2: taps do nothing while m_bHaveSending is
 * set, and otherwise the dialog lists the first column of each row of page.accounts.
 */
package com.zalravel.android.simple.layout.trade2;

import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.base.InfoDialog;

/**
 * Offers the holder accounts in dialog 936; with none loaded a notice says so.
 */
class AccountClickListener implements View.OnClickListener {

    final TradeOrderPage2 page;

    AccountClickListener(TradeOrderPage2 page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (page.m_bHaveSending)
            return;
        if (page.accounts == null) {
            page.startDialog(941, "", "\u65e0\u80a1\u4e1c\u8d26\u6237!", 3);
            return;
        }
        // Only column 0 of each account row becomes an item, so three account rows give three
        // entries in the same order.
        String[] items = new String[page.accounts.length];
        for (int i = 0; i < items.length; i++)
            items[i] = page.accounts[i][0];
        // The price-type flag is cleared before this account dialog opens, and resetDialog runs
        // after it is built.
        page.selectingPriceType = false;
        new InfoDialog(AppManager.activity, page.m_pLayoutBase, 936, "\u9009\u62e9\u8d26\u53f7", items);
        page.resetDialog();
    }
}
