/*
 * Resets TradeLoginLayout input fields according to a RequestPacket. With m_nSelectIndex2 at 0, it
 * refreshes the captcha and empties the auth field whatever the result. Otherwise it empties the
 * password and auth fields only when resultCode is negative.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import com.zalravel.android.simple.base.RequestPacket;

class ValidateRunnable implements Runnable {
   final TradeLoginLayout owner;
   private final RequestPacket request;

   ValidateRunnable(TradeLoginLayout owner, RequestPacket request) {
      this.owner = owner;
      this.request = request;
   }

   @Override
   public void run() {
      if(this.owner.m_nSelectIndex2 == 0) {
         this.owner.verifyCode = this.owner.captchaView.getValidataAndSetImage();
         this.owner.authEdit.setText("");
      } else if(this.request.resultCode < 0) {
         this.owner.passwordEdit.setText("");
         this.owner.authEdit.setText("");
      }

   }
}
