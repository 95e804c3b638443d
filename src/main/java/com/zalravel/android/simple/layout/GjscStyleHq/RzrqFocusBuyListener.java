/*
 * Each tap focuses the owner's price field and calls priceUp, but only while that field is
 * enabled.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

class RzrqFocusBuyListener implements View.OnClickListener {
	final GjscRZRQNormalBuyOrSell owner;

	RzrqFocusBuyListener(final GjscRZRQNormalBuyOrSell activity) {
		this.owner = activity;
	}

	@Override
	public void onClick(View view) {
		if (owner.priceEdit.isEnabled()) {
			owner.priceEdit.requestFocus();
			owner.priceUp();
		}
	}
}
