/*
 * Click handler that returns the owning CustomStockPage to its previous page by calling its
 * BackPage method.
 */
package com.zalravel.android.simple.config.ztscgenuiphone;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final CustomStockPage page;

    BackClickListener(CustomStockPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.BackPage();
    }
}
