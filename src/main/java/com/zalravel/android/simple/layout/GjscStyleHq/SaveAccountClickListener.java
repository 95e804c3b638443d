/*
 * Click handler for the remember-account box. For broker types 1202, 1300, 1301 and 3300, it shows
 * dialog 941 with a fixed warning text.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

import com.zalravel.android.simple.app.AppManager;

class SaveAccountClickListener implements View.OnClickListener {
   final TradeLoginLayout owner;

   SaveAccountClickListener(TradeLoginLayout owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      switch(AppManager.brokerConfig.brokerType) {
      case 1202:
      case 1300:
      case 1301:
      case 3300:
         // The box's state is read after the click, so only ticking it shows the warning.
         // Unticking does nothing, and so does any other broker type.
         if(this.owner.rememberAccountBox.isChecked()) {
            this.owner.startDialog(941, "", "在本机保存账号可能存在一定的风险，请注意。", 1);
         }
      default:
      }
   }
}
