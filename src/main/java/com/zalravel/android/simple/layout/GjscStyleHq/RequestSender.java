/*
 * Confirmation callback for ThreeBoardBuyOrSell. Accepting builds request 117 on the owner's
 * m_pLayoutBase, turns compactMode off and sends it. Rejecting sends nothing.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.tool.ActionCallback;

class RequestSender implements ActionCallback {
   final ThreeBoardBuyOrSell owner;

   RequestSender(ThreeBoardBuyOrSell owner) {
      this.owner = owner;
   }

   @Override
   public void onAccept() {
      RequestPacket request = new RequestPacket(117, 1, this.owner.m_pLayoutBase);
      request.compactMode = false;
      request.send();
   }

   @Override
   public void onReject() {
   }
}
