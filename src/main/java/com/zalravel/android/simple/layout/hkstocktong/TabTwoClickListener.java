/*
 * Opens the stock detail for position 2 of the list given at construction, after storing the
 * tapped view on the HkStockListPage.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.View;

import java.util.List;

class TabTwoClickListener implements View.OnClickListener {
    final HkStockListPage owner;
    private final List items;

    TabTwoClickListener(HkStockListPage owner, List items) {
        this.owner = owner;
        this.items = items;
    }
    
    @Override
    public void onClick(View v) {
        owner.clickedView = v;
        owner.openStockDetail(items, 2);
    }
}
