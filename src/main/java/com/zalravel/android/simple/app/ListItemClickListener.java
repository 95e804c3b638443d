/*
 * Shared click handler that reads the ListItem from the clicked view's tag. If the item has
 * children and its parent LinearLayout holds a view tagged with the item's childKey, it flips
 * expanded and refreshes the listener's adapter; otherwise an item with a code, on a page whose
 * m_pView is set, goes to dealListViewClick.
 */
package com.zalravel.android.simple.app;

import android.view.View;
import android.widget.LinearLayout;
import com.zalravel.android.simple.base.ListItem;

class ListItemClickListener implements View.OnClickListener {
    final StockListAdapter adapter;

    ListItemClickListener(StockListAdapter stockListAdapter) {
        this.adapter = stockListAdapter;
    }

    public void onClick(View v) {
        if (v != null) {
            ListItem item = (ListItem) v.getTag();
            if ((v.getParent() instanceof LinearLayout) && !AppUtil2.isEmpty(item.childKey) && ((LinearLayout) v.getParent()).findViewWithTag(item.childKey) != null && item.hasChildren) {
                if (item.expanded) {
                    item.expanded = false;
                } else {
                    item.expanded = true;
                }
                ((StockListAdapter) this.adapter.listener.getAdapter()).notifyDataSetChanged();
            } else if (item == null || this.adapter.listener == null || AppUtil2.isEmpty(item.code) || this.adapter.listener.page.m_pView == null) {
                return;
            } else {
                this.adapter.listener.page.dealListViewClick(item);
            }
        }
    }
}
