/*
 * Touch listener that makes stockCodeEdit focusable and focused on every touch, then notifies the
 * owner through setStockEditText. Returning false lets the edit field still process the touch
 * itself.
 */
package com.zalravel.android.simple.layout.trade;

import android.view.MotionEvent;
import android.view.View;

class CodeEditTouchListener implements View.OnTouchListener {
    CodeEditTouchListener(MarginOrderPage page) {
        this.owner = page;
    }

    final MarginOrderPage owner;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean focused = owner.stockCodeEdit.isFocusable();
            owner.stockCodeEdit.setFocusable(true);
            owner.stockCodeEdit.requestFocus();
            owner.stockCodeEdit.setFocusableInTouchMode(true);
            // The caret jumps to the end of the text only when the field was not focusable before
            // this touch.
            if (!focused) {
                owner.stockCodeEdit.setSelection(owner.stockCodeEdit.getText().toString()
                        .length());
            }
            owner.setStockEditText("m_stockcodeEditText.setOnTouchListener");
            return false;
        }

}
