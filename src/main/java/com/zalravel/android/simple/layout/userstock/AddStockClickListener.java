/*
 * Opens page 1107 through the page's record when clicked, handing over the user-stock page, its
 * view and its page parameters.
 */
package com.zalravel.android.simple.layout.userstock;

import android.view.View;

class AddStockClickListener implements View.OnClickListener {
    final UserStockPage page;

    AddStockClickListener(UserStockPage userStockPage) {
        this.page = userStockPage;
    }

    @Override
    public void onClick(View v) {
        this.page.record.openPage(this.page, this.page.m_pView, this.page.pageParams, null, 1107, "", true, false);
    }
}
