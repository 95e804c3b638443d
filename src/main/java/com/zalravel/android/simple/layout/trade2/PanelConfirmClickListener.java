/*
 * Forwards any click to the owning PanelPage's confirm(), ignoring which view was clicked.
 */
package com.zalravel.android.simple.layout.trade2;

import android.view.View;

class PanelConfirmClickListener implements View.OnClickListener {
    final PanelPage owner;

    PanelConfirmClickListener(PanelPage page) {
        owner = page;
    }

    @Override
    public void onClick(View view) {
        owner.confirm();
    }
}
