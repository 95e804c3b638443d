/*
 * Copies the text of a tapped price label into the order's price field. It then calls the page's
 * focus-change handler as if the field had lost focus.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppUtil2;

class PriceClickListener implements View.OnClickListener {

    private final TextView view;

    final GjscJYBuyOrSell sell;

    PriceClickListener(GjscJYBuyOrSell sell, TextView view) {
        this.sell = sell;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        String value = view.getText().toString();
        // Nothing is copied when the field is missing or disabled, or when the text is empty or
        // contains "-" anywhere.
        if (sell.priceEdit != null && !AppUtil2.isEmpty(value) && value.indexOf("-") < 0 && sell.priceEdit.isEnabled()) {
            sell.priceEdit.setText(value);
            sell.onFocusChange(sell.priceEdit, false);
        }
    }
}
