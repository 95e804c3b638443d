/*
 * Reruns the search page's input handling on the current search field when clicked, passing false
 * as the flag.
 */
package com.zalravel.android.simple.layout.userstock;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final StockSearchPage page;

    RefreshClickListener(StockSearchPage stockSearchPage) {
        this.page = stockSearchPage;
    }

    @Override
    public void onClick(View v) {
        this.page.handleSearchInput(this.page.searchEdit, false);
    }
}
