/*
 * Click handler that opens the owning TradeLoginLayout's account popup, the same action
 * DialogCallback takes on accept.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
   final TradeLoginLayout owner;

   ExitClickListener(TradeLoginLayout owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      this.owner.showAccountPopup();
   }
}
