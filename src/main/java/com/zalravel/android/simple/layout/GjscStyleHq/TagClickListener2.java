/*
 * Forwards a TradePanel button click to onbtnClicked as a ButtonEvent carrying the view's tag. The
 * shared ClickGuard first filters out rapid repeat clicks.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.tool.ClickGuard;

class TagClickListener2 implements View.OnClickListener {
   final TradePanel owner;
   private final ClickGuard guard;

   TagClickListener2(TradePanel owner, ClickGuard guard) {
      this.owner = owner;
      this.guard = guard;
   }

   @Override
   public void onClick(View view) {
      if(view != null && !this.guard.isFastDoubleClick()) {
         Object tagObject = view.getTag();
         // The tag must be a String or null; any other type throws ClassCastException here.
         String tag = (String)tagObject;
         ButtonEvent event = new ButtonEvent("", tag, new PageContext(), 0);
         this.owner.onbtnClicked(event);
      }

   }
}
