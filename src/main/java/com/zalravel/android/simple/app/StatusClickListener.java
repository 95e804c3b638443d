/*
 * Click handler that maps the item's code, converted with AppUtil2.toInt, to a follow-up action:
 * code 1155 sends action 1156 and code 1154 sends action 1157, each with the row position; any
 * other code does nothing.
 */
package com.zalravel.android.simple.app;

import android.view.View;
import com.zalravel.android.simple.base.ListItem;

class StatusClickListener implements View.OnClickListener {
    private final ListItem item;
    private final int position;
    final StockListAdapter adapter;

    StatusClickListener(StockListAdapter stockListAdapter, ListItem listItem, int position) {
        this.adapter = stockListAdapter;
        this.item = listItem;
        this.position = position;
    }

    public void onClick(View v) {
        if (v != null) {
            if (AppUtil2.toInt(this.item.code) == 1155) {
                this.adapter.listener.sendAction(this.position, 1156);
            } else if (AppUtil2.toInt(this.item.code) == 1154) {
                this.adapter.listener.sendAction(this.position, 1157);
            }
        }
    }
}
