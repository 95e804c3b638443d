/*
 * On click, shows a titled choice dialog (id 928) offering bond conversion or bond put-back, then
 * calls the order page's resetDialog.
 */
package com.zalravel.android.simple.layout.trade2;

import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.base.InfoDialog;

class OperationClickListener implements View.OnClickListener {

    final TradeOrderPage2 sell;

    OperationClickListener(TradeOrderPage2 sell) {
        this.sell = sell;
    }

    @Override
    public void onClick(View v) {
        // The order of the items sets the position each option is reported at when chosen.
        String[] items = new String[]{"债券转股", "债券回售"};

        new InfoDialog(AppManager.activity, sell.m_pLayoutBase, 928, "选择操作", items);
        sell.resetDialog();
    }
}
