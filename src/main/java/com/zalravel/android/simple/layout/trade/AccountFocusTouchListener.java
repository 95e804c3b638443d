/*
 * Touch listener for a MarginOrderPage. When a touch is released while subCountLayout is enabled,
 * it focuses quantityEdit and calls decreaseCount.
 */
package com.zalravel.android.simple.layout.trade;

import android.view.MotionEvent;
import android.view.View;

class AccountFocusTouchListener implements View.OnTouchListener {
    AccountFocusTouchListener(MarginOrderPage page) {
        this.owner = page;
    }

    final MarginOrderPage owner;

        public boolean onTouch(View v, MotionEvent event) {
            if (owner.subCountLayout.isEnabled() && event.getAction() == MotionEvent.ACTION_UP) {
                owner.quantityEdit.requestFocus();
                owner.decreaseCount();
            }
            // It returns true for every touch, so the view's own touch handling never runs.
            return true;
        }

}
