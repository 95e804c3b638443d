/*
 * On click, reloads the captcha image and stores the verification code returned with it in the
 * login layout's verifyCode.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

class RefreshValidateClickListener implements View.OnClickListener {
   final TradeLoginLayout owner;

   RefreshValidateClickListener(TradeLoginLayout owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      this.owner.verifyCode = this.owner.captchaView.getValidataAndSetImage();
   }
}
