/*
 * On click, fills the volume field with the available amount and refreshes the order layout; it
 * does nothing if the field is null.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

class ResetClickListener implements View.OnClickListener {

    final GjscJYBuyOrSell sell;

    ResetClickListener(GjscJYBuyOrSell sell) {
        this.sell = sell;
    }

    @Override
    public void onClick(View v) {
        if (sell.volumeEdit != null){
            sell.volumeEdit.setText(sell.availableAmount);
            sell.RefreshLayout();
        }
    }
}
