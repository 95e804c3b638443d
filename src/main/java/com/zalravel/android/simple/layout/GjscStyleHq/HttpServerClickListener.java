/*
 * On click, stores the config value read under tztindexurl as the PARAM_HTTPServer parameter. Only
 * then does it have the login layout change to page 1608.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;

class HttpServerClickListener implements View.OnClickListener {
   final TradeLoginLayout owner;

   HttpServerClickListener(TradeLoginLayout owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      AppUtil2.setParam("PARAM_HTTPServer", AppManager.baseContext().getValue("tztindexurl", 1));
      this.owner.ChangePage(1608, true);
   }
}
