/*
 * On click, if the TradePanel's price field is enabled, focuses it and calls priceUp; otherwise
 * nothing happens.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

class NextClickListener implements View.OnClickListener {
   final TradePanel owner;

   NextClickListener(TradePanel owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      if(this.owner.priceEdit.isEnabled()) {
         this.owner.priceEdit.requestFocus();
         this.owner.priceUp();
      }

   }
}
