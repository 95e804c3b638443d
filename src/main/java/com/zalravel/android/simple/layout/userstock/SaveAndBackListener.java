/*
 * Leaves the search page on click.
 */
package com.zalravel.android.simple.layout.userstock;

import android.view.View;

class SaveAndBackListener implements View.OnClickListener {
    final StockSearchPage page;

    SaveAndBackListener(StockSearchPage stockSearchPage) {
        this.page = stockSearchPage;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden first only when it is showing and the record does not allow the
        // view; going back happens either way.
        if (!this.page.record.isViewAllowed(this.page.m_pView) && this.page.record.getPageFromView(this.page.m_pView).keyBoard.isShown()) {
            this.page.record.getPageFromView(this.page.m_pView).keyBoard.hide();
        }
        this.page.BackPage();
    }
}
