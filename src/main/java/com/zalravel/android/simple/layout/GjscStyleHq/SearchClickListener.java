/*
 * On click, focuses the TradePanel's quantity field and calls quantityDown, with no enabled check.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
   final TradePanel owner;

   SearchClickListener(TradePanel owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      this.owner.quantityEdit.requestFocus();
      this.owner.quantityDown();
   }
}
