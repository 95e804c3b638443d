package com.zalravel.android.simple.app;

import android.view.View;

class TertiaryClickListener implements View.OnClickListener {
    final StockListAdapter adapter;

    TertiaryClickListener(StockListAdapter stockListAdapter) {
        this.adapter = stockListAdapter;
    }

    /**
     * Null views are ignored. Otherwise it calls dealClick, which takes no position or item.
     */
    public void onClick(View v) {
        if (v != null) {
            this.adapter.listener.dealClick();
        }
    }
}
