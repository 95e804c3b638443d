/*
 * Sends the sort page back by calling BackPage when its title-bar back arrow is tapped.
 */
package com.zalravel.android.simple.layout.userstock;

import android.view.View;

class StockSortBackClickListener implements View.OnClickListener {
    final StockSortPage owner;

    StockSortBackClickListener(StockSortPage stockSortPage) {
        this.owner = stockSortPage;
    }

    public void onClick(View v) {
        this.owner.BackPage();
    }
}
