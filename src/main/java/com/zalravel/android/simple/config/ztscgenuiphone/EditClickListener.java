/*
 * Click handler for the title bar's edit button; it asks the owning CustomStockPage to change to
 * page 1518.
 */
package com.zalravel.android.simple.config.ztscgenuiphone;

import android.view.View;

class EditClickListener implements View.OnClickListener {
    final CustomStockPage page;

    EditClickListener(CustomStockPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.ChangePage(1518, true);
    }
}
