/*
 * Touch listener shared by the price and quantity step layouts of a MarginOrderPage. On finger
 * release it identifies the touched layout, focuses priceEdit or quantityEdit, and calls the
 * matching increase or decrease method. Unlike the click handler, it does not check whether the
 * edit fields are enabled.
 */
package com.zalravel.android.simple.layout.trade;

import android.view.MotionEvent;
import android.view.View;

class FocusTouchDispatcher implements View.OnTouchListener {
    FocusTouchDispatcher(MarginOrderPage page) {
        this.owner = page;
    }

    final MarginOrderPage owner;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // A null view returns false, so the event is left unconsumed.
            if (v == null) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int id = v.hashCode();
                if (owner.subPriceLayout != null && id == owner.subPriceLayout.getId()) {
                    owner.priceEdit.requestFocus();
                    owner.decreasePrice();
                } else if (owner.addPriceLayout != null && id == owner.addPriceLayout.getId()) {
                    owner.priceEdit.requestFocus();
                    owner.increasePrice();
                } else if (owner.subCountLayout != null && id == owner.subCountLayout.getId()) {
                    owner.quantityEdit.requestFocus();
                    owner.decreaseCount();
                } else if (owner.addCountLayout != null && id == owner.addCountLayout.getId()) {
                    owner.quantityEdit.requestFocus();
                    owner.increaseCount();
                }
            }
            // Every touch on a non-null view is consumed, including down and move events, so the
            // view's own touch handling does not run.
            return true;
        }

}
