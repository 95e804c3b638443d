package com.zalravel.android.simple.layout.trade;

import android.view.View;

import com.zalravel.android.simple.app.AppUtil2;

class PriceCopyClickListener implements View.OnClickListener {
    PriceCopyClickListener(MarginOrderPage page) {
        this.owner = page;
    }

    final MarginOrderPage owner;

        public void onClick(View v) {
            // Copies availableAmount into both quantity and the count field. An empty amount or a
            // null field leaves both unchanged.
            String str = owner.availableAmount;
            if ((owner.quantityEdit != null) && (!AppUtil2.isEmpty(str))) {
                owner.quantity = str;
                owner.quantityEdit.setText(str);
            }
        }

}
