/*
 * Forwards every checked-state change of a compound button, with the button and its new state, to
 * onPositionChecked on the shared layout.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.widget.CompoundButton;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

	final GjscJYBuyOrSell buyOrSell;

	CheckChangeListener(GjscJYBuyOrSell b) { buyOrSell = b; }

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		buyOrSell.onPositionChecked(buttonView, isChecked);
	}
}
