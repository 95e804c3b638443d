/*
 * On click, if the TradePanel's price field is enabled, focuses it and calls priceDown; otherwise
 * nothing happens.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

class PrevClickListener implements View.OnClickListener {
   final TradePanel owner;

   PrevClickListener(TradePanel owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      if(this.owner.priceEdit.isEnabled()) {
         this.owner.priceEdit.requestFocus();
         this.owner.priceDown();
      }

   }
}
