/*
 * Check listener for a TradePanel's hold-ratio radio buttons. The button's tag picks the share of
 * availableAmount written to the quantity field: all for tag 1, half for tag 2, a third for tag 3.
 * Every tagged button's icon follows its checked state.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.widget.CompoundButton;

import com.zalravel.android.simple.app.AppUtil2;

class HoldRadioCheckListener implements CompoundButton.OnCheckedChangeListener {
   final TradePanel owner;

   HoldRadioCheckListener(TradePanel owner) {
      this.owner = owner;
   }

   @Override
   public void onCheckedChanged(CompoundButton button, boolean checked) {
      // Buttons without a tag are ignored, icon included. The quantity is written only when the
      // button is checked and availableAmount is not empty.
      if(button.getTag() != null) {
         String tag = button.getTag().toString();
         if(tag.equals("1")) {
            if(checked && !AppUtil2.isEmpty(this.owner.availableAmount)) {
               this.owner.quantityEdit.setText((new StringBuilder(String.valueOf(this.owner.availableAmount))).toString());
            }
         } else if(tag.equals("2")) {
            if(checked && !AppUtil2.isEmpty(this.owner.availableAmount)) {
               int half = AppUtil2.toInt(this.owner.availableAmount) / 2;
               // Rounds down to a multiple of 100. Available 1250 gives 625, less 25, so 600; for
               // tag 3 it gives 416, then 400.
               int halfRounded = half - half % 100;
               this.owner.quantityEdit.setText((new StringBuilder(String.valueOf(halfRounded))).toString());
            }
         } else if(tag.equals("3") && checked && !AppUtil2.isEmpty(this.owner.availableAmount)) {
            int third = AppUtil2.toInt(this.owner.availableAmount) / 3;
            int thirdRounded = third - third % 100;
            this.owner.quantityEdit.setText((new StringBuilder(String.valueOf(thirdRounded))).toString());
         }

         // This also runs on uncheck, so a button that loses its check gets the plain icon back.
         int drawableId = AppUtil2.getDrawableId(this.owner.getContext(), checked?"tzt_trade_hold_radio_sel":"tzt_trade_hold_radio");
         button.setButtonDrawable(drawableId);
      }
   }
}
