/*
 * Registered as a plain View.OnClickListener, it calls onStockItemClick with the clicked view,
 * captured item and row position when the adapter's listener page is a StockSearchPage, and
 * otherwise does nothing.
 */
package com.zalravel.android.simple.app;

import android.view.View;
import com.zalravel.android.simple.base.ListItem;
import com.zalravel.android.simple.layout.stocksearch.StockSearchPage;

class ListViewItemLongClickListener implements View.OnClickListener {
    private final ListItem item;
    private final int position;
    final StockListAdapter adapter;

    ListViewItemLongClickListener(StockListAdapter stockListAdapter, ListItem listItem, int position) {
        this.adapter = stockListAdapter;
        this.item = listItem;
        this.position = position;
    }

    public void onClick(View v) {
        if (this.adapter.listener.page instanceof StockSearchPage) {
            ((StockSearchPage) this.adapter.listener.page).onStockItemClick(v, this.item, this.position);
        }
    }
}
