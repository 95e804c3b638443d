/*
 * Click handler bound to one list item that, for a non-null view, passes that captured item to the
 * page's dealListViewClick through the adapter's listener.
 */
package com.zalravel.android.simple.app;

import android.view.View;
import com.zalravel.android.simple.base.ListItem;

class ItemDetailClickListener implements View.OnClickListener {
    private final ListItem item;
    final StockListAdapter adapter;

    ItemDetailClickListener(StockListAdapter stockListAdapter, ListItem listItem) {
        this.adapter = stockListAdapter;
        this.item = listItem;
    }

    public void onClick(View v) {
        if (v != null) {
            this.adapter.listener.page.dealListViewClick(this.item);
        }
    }
}
