/*
 * Forwards each click on the volume-down button to decreaseVolume on the TradeOrderPage2 it was
 * built with.
 */
package com.zalravel.android.simple.layout.trade2;

import android.view.View;

class VolumeDownClickListener implements View.OnClickListener {

    final TradeOrderPage2 page;

    VolumeDownClickListener(TradeOrderPage2 page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.decreaseVolume();
    }
}
