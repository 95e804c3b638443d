package com.zalravel.android.simple.layout.trade;

import android.view.MotionEvent;
import android.view.View;

class NameFocusTouchListener implements View.OnTouchListener {
    NameFocusTouchListener(MarginOrderPage page) {
        this.owner = page;
    }

    final MarginOrderPage owner;

        /**
         * Raises the count on finger lift while addCountLayout is enabled. Returning true consumes
         * every touch, so no click listener fires.
         */
        public boolean onTouch(View v, MotionEvent event) {
            if (owner.addCountLayout.isEnabled() && event.getAction() == MotionEvent.ACTION_UP) {
                owner.quantityEdit.requestFocus();
                owner.increaseCount();
            }
            return true;
        }

}
