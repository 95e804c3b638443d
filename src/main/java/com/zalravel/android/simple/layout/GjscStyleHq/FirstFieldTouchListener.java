/*
 * Touch handler for a ThreeBoardBuyOrSell step control. When the finger lifts and the price field
 * is enabled, it focuses that field and calls decreasePrice.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.MotionEvent;
import android.view.View;

class FirstFieldTouchListener implements View.OnTouchListener {
   final ThreeBoardBuyOrSell owner;

   FirstFieldTouchListener(ThreeBoardBuyOrSell owner) {
      this.owner = owner;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      if(this.owner.priceEdit.isEnabled()) {
         if(event.getAction() == MotionEvent.ACTION_UP) {
            this.owner.priceEdit.requestFocus();
            this.owner.decreasePrice();
         }
      }

      // Returning true consumes every event, even while the field is disabled, so the view's own
      // click handling never runs.
      return true;
   }
}
