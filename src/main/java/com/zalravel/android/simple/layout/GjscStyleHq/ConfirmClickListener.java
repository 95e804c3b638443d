/*
 * On click, focuses the owning TradePanel's quantity field and calls quantityUp, with no enabled
 * check, unlike the price buttons.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
   final TradePanel owner;

   ConfirmClickListener(TradePanel owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      this.owner.quantityEdit.requestFocus();
      this.owner.quantityUp();
   }
}
