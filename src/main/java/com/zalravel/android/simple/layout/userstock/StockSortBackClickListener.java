package com.zalravel.android.simple.layout.userstock;

import android.view.View;

class StockSortBackClickListener implements View.OnClickListener {
    final StockSortPage owner;

    StockSortBackClickListener(StockSortPage paramStockSortPage) {
        this.owner = paramStockSortPage;
    }

    public void onClick(View paramView) {
        this.owner.BackPage();
    }
}
