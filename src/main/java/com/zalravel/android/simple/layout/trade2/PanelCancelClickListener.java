/*
 * Forwards any click to the owning PanelPage's cancel(), ignoring which view was clicked.
 */
package com.zalravel.android.simple.layout.trade2;

import android.view.View;

class PanelCancelClickListener implements View.OnClickListener {
    final PanelPage owner;

    PanelCancelClickListener(PanelPage page) {
        owner = page;
    }

    @Override
    public void onClick(View view) {
        owner.cancel();
    }
}
