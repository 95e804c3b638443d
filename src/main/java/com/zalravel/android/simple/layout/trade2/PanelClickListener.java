/*
 * Passes a clicked non-null view to PanelPage.handleViewAction with mode 1 and empty text; null
 * views are ignored.
 */
package com.zalravel.android.simple.layout.trade2;

import android.view.View;

class PanelClickListener implements View.OnClickListener {
    final PanelPage owner;

    PanelClickListener(PanelPage page) {
        owner = page;
    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            owner.handleViewAction(view, 1, "");
        }
    }
}
