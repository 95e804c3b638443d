/*
 * Touch listener for a MarginOrderPage. When a touch is released while subPriceLayout is enabled,
 * it focuses priceEdit and calls decreasePrice. It returns true for every touch.
 */
package com.zalravel.android.simple.layout.trade;

import android.view.MotionEvent;
import android.view.View;

class PriceFocusTouchListener implements View.OnTouchListener {
    PriceFocusTouchListener(MarginOrderPage page) {
        this.owner = page;
    }

    final MarginOrderPage owner;

        public boolean onTouch(View v, MotionEvent event) {
            if (owner.subPriceLayout.isEnabled() && event.getAction() == MotionEvent.ACTION_UP) {
                owner.priceEdit.requestFocus();
                owner.decreasePrice();
            }
            return true;
        }

}
