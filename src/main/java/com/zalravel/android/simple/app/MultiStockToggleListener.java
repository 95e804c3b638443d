/*
 * Click handler for a row's multi-stock icon: it picks the icon from the opposite of the row's
 * multiSelected flag, asks the listener to toggle, shows that icon on the clicked view, then
 * redraws the list.
 */
package com.zalravel.android.simple.app;

import android.view.View;
import android.widget.ImageView;
import com.zalravel.android.simple.base.ListItem;

class MultiStockToggleListener implements View.OnClickListener {
    private final int position;
    final StockListAdapter adapter;

    MultiStockToggleListener(StockListAdapter stockListAdapter, int position) {
        this.adapter = stockListAdapter;
        this.position = position;
    }

    public void onClick(View v) {
        if (v != null) {
            // Read before toggleMultiStock runs; e.g. a row with multiSelected false gets the
            // tzt_gjsc_querymultistock_on icon. The view must be an ImageView for the icon update.
            boolean isSelected = !this.adapter.items.get(this.position).multiSelected;
            int iconId = AppUtil2.getResourceId(AppManager.activity, isSelected ? "tzt_gjsc_querymultistock_on" : "tzt_gjsc_querymultistock");
            this.adapter.listener.toggleMultiStock();
            ((ImageView) v).setImageResource(iconId);
            this.adapter.notifyDataSetChanged();
        }
    }
}
