/*
 * Calls the adapter listener's refreshList when a non-null view is clicked; no row or item data
 * goes along.
 */
package com.zalravel.android.simple.app;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final StockListAdapter adapter;

    RefreshClickListener(StockListAdapter stockListAdapter) {
        this.adapter = stockListAdapter;
    }

    public void onClick(View v) {
        if (v != null) {
            this.adapter.listener.refreshList();
        }
    }
}
