package com.zalravel.android.simple.layout.trade2;

import android.view.View;

/**
 * Fills the volume field with the available amount and refreshes the layout.
 */
class ClearClickListener implements View.OnClickListener {

    final TradeOrderPage2 page;

    ClearClickListener(TradeOrderPage2 page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (page.volumeEdit != null) {
            page.volumeEdit.setText(page.availableAmount);
            page.RefreshLayout();
        }
    }
}
