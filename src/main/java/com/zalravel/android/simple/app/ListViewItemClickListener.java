/*
 * Click handler holding one list item and its row position; it calls onStockFavoriteClick with the
 * view, item and position only when the adapter's listener page is a StockSearchPage, and ignores
 * the click otherwise.
 */
package com.zalravel.android.simple.app;

import android.view.View;
import com.zalravel.android.simple.base.ListItem;
import com.zalravel.android.simple.layout.stocksearch.StockSearchPage;

class ListViewItemClickListener implements View.OnClickListener {
    private final ListItem item;
    private final int position;
    final StockListAdapter adapter;

    ListViewItemClickListener(StockListAdapter stockListAdapter, ListItem listItem, int position) {
        this.adapter = stockListAdapter;
        this.item = listItem;
        this.position = position;
    }

    public void onClick(View v) {
        if (this.adapter.listener.page instanceof StockSearchPage) {
            ((StockSearchPage) this.adapter.listener.page).onStockFavoriteClick(v, this.item, this.position);
        }
    }
}
