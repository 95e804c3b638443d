/*
 * Click handler for one list row that sends action 41033 with the row position through the
 * adapter's listener, except when the item's itemType equals the resource id looked up for
 * tzt_infomenulist_more, in which case the click is ignored.
 */
package com.zalravel.android.simple.app;

import android.view.View;
import com.zalravel.android.simple.base.ListItem;

class MoreItemClickListener implements View.OnClickListener {
    private final ListItem item;
    private final int position;
    final StockListAdapter adapter;

    MoreItemClickListener(StockListAdapter stockListAdapter, ListItem listItem, int position) {
        this.adapter = stockListAdapter;
        this.item = listItem;
        this.position = position;
    }

    public void onClick(View v) {
        if (v != null && this.item.itemType != AppUtil2.getResourceId(v.getContext(), "tzt_infomenulist_more")) {
            this.adapter.listener.sendAction(this.position, 41033);
        }
    }
}
