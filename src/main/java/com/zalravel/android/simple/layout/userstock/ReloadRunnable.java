/*
 * Shows the keyboard for the search field, looking up the owning page from its view each time it
 * runs.
 */
package com.zalravel.android.simple.layout.userstock;

class ReloadRunnable implements Runnable {
    final StockSearchPage page;

    ReloadRunnable(StockSearchPage stockSearchPage) {
        this.page = stockSearchPage;
    }

    @Override
    public void run() {
        this.page.record.getPageFromView(this.page.m_pView).keyBoard.show(this.page.searchEdit, this.page);
    }
}
