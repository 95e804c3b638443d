/*
 * Fills the owner's quantity field from its available amount when a tagged option is checked, and
 * swaps that button's check drawable to match its new state. Tag "1" copies the whole amount, and
 * tags "2" and "3" divide it first. The field changes only when the button is checked and the
 * amount is non-empty.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.widget.CompoundButton;

import com.zalravel.android.simple.app.AppUtil2;

class PercentCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final GjscRZRQNormalBuyOrSell owner;

	PercentCheckedListener(GjscRZRQNormalBuyOrSell activity) {
		this.owner = activity;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView.getTag() != null) {
			String values = buttonView.getTag().toString();
			if (values.equals("1")) {
				if (isChecked && !AppUtil2.isEmpty(owner.availableAmount)) {
					owner.quantityEdit.setText(owner.availableAmount + "");
				}
			} else if (values.equals("2")) {
				if (isChecked && !AppUtil2.isEmpty(owner.availableAmount)) {
					int numStock = AppUtil2.toInt(owner.availableAmount) / 2;
					// Rounds down to a whole lot of 100: 1050 available / 2 = 525, and 525 - 25 =
					// 500.
					numStock = numStock - numStock % 100;
					owner.quantityEdit.setText(numStock + "");
				}
			} else if (values.equals("3")) {
				if (isChecked && !AppUtil2.isEmpty(owner.availableAmount)) {
					int numStock = AppUtil2.toInt(owner.availableAmount) / 3;
					numStock = numStock - numStock % 100;
					owner.quantityEdit.setText(numStock + "");
				}
			}
			buttonView
					.setButtonDrawable(isChecked ? AppUtil2.getDrawableId(owner.getContext(),
							"tzt_trade_hold_radio_sel") : AppUtil2.getDrawableId(owner
							.getContext(), "tzt_trade_hold_radio"));
		}
	}

}
