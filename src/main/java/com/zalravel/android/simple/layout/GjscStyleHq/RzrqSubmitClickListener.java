/*
 * Passes every click, with the clicked view, straight to the owner's onButtonClick.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

class RzrqSubmitClickListener implements View.OnClickListener {

	final GjscRZRQNormalBuyOrSell owner;

	RzrqSubmitClickListener(GjscRZRQNormalBuyOrSell activity) {
		this.owner = activity;
	}

	public void onClick(View v) {
		owner.onButtonClick(v);
	}

}
