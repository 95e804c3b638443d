/*
 * Swaps a field's background between a highlighted border while it has focus and a plain border
 * otherwise. Both drawables are looked up by resource name through AppUtil2.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import com.zalravel.android.simple.layout.trade.MarginOrderPage;
import android.view.View;

import com.zalravel.android.simple.app.AppUtil2;

class FocusBorderListener implements View.OnFocusChangeListener {
   final MarginOrderPage owner;

   FocusBorderListener(MarginOrderPage owner) {
      this.owner = owner;
   }

   @Override
   public void onFocusChange(View view, boolean hasFocus) {
      if(hasFocus) {
         // The MarginOrderPage owner only supplies the Context for the name lookup, which runs
         // again on every focus change.
         view.setBackgroundResource(AppUtil2.getDrawableId(this.owner.getContext(), "bg_border_yesllow"));
      } else {
         view.setBackgroundResource(AppUtil2.getDrawableId(this.owner.getContext(), "bg_border"));
      }

   }
}
