/*
 * On click, asks the owning TradeLoginLayout to show its save-type dialog; nothing else happens
 * here.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

class QueryClickListener implements View.OnClickListener {
   final TradeLoginLayout owner;

   QueryClickListener(TradeLoginLayout owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      this.owner.showSaveTypeDialog();
   }
}
