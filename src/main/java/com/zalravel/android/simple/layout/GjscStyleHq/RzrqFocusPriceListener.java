/*
 * Each tap focuses the owner's quantity field, then calls quantityUp, with no isEnabled check.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

class RzrqFocusPriceListener implements View.OnClickListener {
	final GjscRZRQNormalBuyOrSell owner;

	RzrqFocusPriceListener(final GjscRZRQNormalBuyOrSell activity) {
		this.owner = activity;
	}

	@Override
	public void onClick(View view) {
		{
			owner.quantityEdit.requestFocus();
			owner.quantityUp();
		}
	}
}
