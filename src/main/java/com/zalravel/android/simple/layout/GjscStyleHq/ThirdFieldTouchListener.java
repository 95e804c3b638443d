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
      // focuses it and calls decreaseVolume.
      if(this.owner.volumeEdit.isEnabled()) {
         if(event.getAction() == MotionEvent.ACTION_UP) {
            this.owner.volumeEdit.requestFocus();
            this.owner.decreaseVolume();
         }
      }

      return true;
   }
}
