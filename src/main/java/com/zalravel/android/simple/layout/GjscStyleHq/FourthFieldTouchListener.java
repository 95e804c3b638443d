/*
 * Touch handler for a ThreeBoardBuyOrSell step control. When the finger lifts and the volume field
 * is enabled, it focuses that field and calls increaseVolume.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.MotionEvent;
import android.view.View;

class FourthFieldTouchListener implements View.OnTouchListener {
   final ThreeBoardBuyOrSell owner;

   FourthFieldTouchListener(ThreeBoardBuyOrSell owner) {
      this.owner = owner;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      if(this.owner.volumeEdit.isEnabled()) {
         if(event.getAction() == MotionEvent.ACTION_UP) {
            this.owner.volumeEdit.requestFocus();
            this.owner.increaseVolume();
         }
      }

      // Returning true consumes every event, even while the field is disabled, so the view's own
      // click handling never runs.
      return true;
   }
}
