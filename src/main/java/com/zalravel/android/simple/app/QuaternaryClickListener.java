/*
 * Forwards any non-null click to the adapter listener's dealClick; with no row or item held, every
 * view using it behaves alike.
 */
package com.zalravel.android.simple.app;

import android.view.View;

class QuaternaryClickListener implements View.OnClickListener {
    final StockListAdapter adapter;

    QuaternaryClickListener(StockListAdapter stockListAdapter) {
        this.adapter = stockListAdapter;
    }

    public void onClick(View v) {
        if (v != null) {
            this.adapter.listener.dealClick();
        }
    }
}
