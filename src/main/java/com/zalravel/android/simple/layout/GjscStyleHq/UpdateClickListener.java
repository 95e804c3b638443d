/*
 * On click, calls getParam for PARAM_HTTPServer and discards the result. It then has the login
 * layout's host open the URL configured under tztupdatekhurl as page 10048.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;

class UpdateClickListener implements View.OnClickListener {
   final TradeLoginLayout owner;

   UpdateClickListener(TradeLoginLayout owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      AppUtil2.getParam("PARAM_HTTPServer", true);
      this.owner.record.getHost(this.owner.m_pView).openConfigUrl("tztupdatekhurl", 10048);
   }
}
