/*
 * Each tap focuses the owner's quantity field, then calls quantityDown, whether or not it is
 * enabled.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

class RzrqFocusQtyListener implements View.OnClickListener {
	final GjscRZRQNormalBuyOrSell owner;

	RzrqFocusQtyListener(final GjscRZRQNormalBuyOrSell activity) {
		this.owner = activity;
	}

	@Override
	public void onClick(final View view) {
		{
			owner.quantityEdit.requestFocus();
			owner.quantityDown();
		}
	}
}
