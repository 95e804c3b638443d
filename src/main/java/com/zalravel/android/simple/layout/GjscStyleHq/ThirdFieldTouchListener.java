package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.MotionEvent;
import android.view.View;

class ThirdFieldTouchListener implements View.OnTouchListener {
   final ThreeBoardBuyOrSell owner;

   ThirdFieldTouchListener(ThreeBoardBuyOrSell owner) {
      this.owner = owner;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      // Press and move events are swallowed. Only the up action, with the second field enabled,
      // focuses it and calls onThirdFieldTouch.
      if(this.owner.secondField.isEnabled()) {
         if(event.getAction() == 1) {
            this.owner.secondField.requestFocus();
            this.owner.onThirdFieldTouch();
         }
      }

      return true;
   }
}
