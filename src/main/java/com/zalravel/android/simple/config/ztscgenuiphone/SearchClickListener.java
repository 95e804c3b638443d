/*
 * Click handler for the title bar's search button; it asks the owning CustomStockPage to change to
 * page 1107.
 */
package com.zalravel.android.simple.config.ztscgenuiphone;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final CustomStockPage page;

    SearchClickListener(CustomStockPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.ChangePage(1107, true);
    }
}
