/*
 * On every touch event (down, move or up), makes the margin order page's stock code field
 * focusable, focuses it and calls setStockEditText with a fixed label.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import com.zalravel.android.simple.layout.trade.MarginOrderPage;
import android.view.MotionEvent;
import android.view.View;

class StockCodeTouchListener implements View.OnTouchListener {
   final MarginOrderPage owner;

   StockCodeTouchListener(MarginOrderPage owner) {
      this.owner = owner;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      this.owner.stockCodeEdit.setFocusable(true);
      this.owner.stockCodeEdit.requestFocus();
      this.owner.stockCodeEdit.setFocusableInTouchMode(true);
      this.owner.setStockEditText("mStockCodeEditText.setOnTouchListener");
      // Returning false lets the touched view carry on with its normal touch handling.
      return false;
   }
}
