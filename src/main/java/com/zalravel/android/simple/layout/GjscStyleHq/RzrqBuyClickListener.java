/*
 * Sends each tap to the owner's handleRightAction with the tapped view and false.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

class RzrqBuyClickListener implements View.OnClickListener {
	final GjscRZRQNormalBuyOrSell owner;

	RzrqBuyClickListener(final GjscRZRQNormalBuyOrSell activity) {
		this.owner = activity;
	}

	@Override
	public void onClick(View view) {
		owner.handleRightAction(view, false);
	}
}
