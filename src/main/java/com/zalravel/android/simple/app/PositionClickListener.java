/*
 * Click handler that sends action 41033 with its captured row position through the adapter's
 * listener, with no check on the view or the item.
 */
package com.zalravel.android.simple.app;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
    private final int position;
    final StockListAdapter adapter;

    PositionClickListener(StockListAdapter stockListAdapter, int position) {
        this.adapter = stockListAdapter;
        this.position = position;
    }

    public void onClick(View v) {
        this.adapter.listener.sendAction(this.position, 41033);
    }
}
