/*
 * ActionCallback for a TradeLoginLayout dialog. Accepting opens the layout's account popup, and
 * rejecting has no effect.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import com.zalravel.android.simple.tool.ActionCallback;

class DialogCallback implements ActionCallback {
   final TradeLoginLayout owner;

   DialogCallback(TradeLoginLayout owner) {
      this.owner = owner;
   }

   @Override
   public void onAccept() {
      this.owner.showAccountPopup();
   }

   @Override
   public void onReject() {
   }
}
