/*
 * Calls decreasePrice once for each finished tap (ACTION_UP), after moving focus to priceEdit.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.MotionEvent;
import android.view.View;

class PriceDownTouchListener implements View.OnTouchListener {

	final GjscJYBuyOrSell buyOrSell;

	PriceDownTouchListener(GjscJYBuyOrSell b) { buyOrSell = b; }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns true while priceEdit is disabled, so the touch is consumed and has no effect.
		if (!buyOrSell.priceEdit.isEnabled()) {
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			buyOrSell.priceEdit.requestFocus();
			buyOrSell.decreasePrice();
		}
		return true;
	}
}
