/*
 * A click handler shared by both tabs of StockSearchPage: it lets onTabClick switch tab and clear
 * the keyword, and flags a deferred UI reload when the page view is not allowed. It then drops the
 * current rows and localStocks and calls createReq to refill the list for the chosen tab.
 */
package com.zalravel.android.simple.layout.userstock;

import android.view.View;
import android.view.View.OnClickListener;

import com.zalravel.android.simple.base.ListItem;

import java.util.LinkedList;

class TabClickListener4 implements OnClickListener {
    final StockSearchPage stockPage;

    TabClickListener4(StockSearchPage parent) {
        this.stockPage = parent;
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            this.stockPage.onTabClick(v);
            if (!this.stockPage.record.isViewAllowed(this.stockPage.m_pView)) {
                this.stockPage.pendingUiUpdate = true;
            }

            if (this.stockPage.results == null) {
                this.stockPage.results = new LinkedList<ListItem>();
            }
            this.stockPage.results.clear();
            // createReq reads results only when a keyword is set, which onTabClick has just
            // emptied, and doDealAfterGetData replaces a null list with a new one.
            this.stockPage.results = null;
            this.stockPage.localStocks.clear();

            this.stockPage.createReq(false);
        }

    }
}
