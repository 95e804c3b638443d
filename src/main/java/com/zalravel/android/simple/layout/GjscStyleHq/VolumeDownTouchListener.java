/*
 * Calls decreaseVolume once for each finished tap (ACTION_UP), after moving focus to volumeEdit.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.MotionEvent;
import android.view.View;

class VolumeDownTouchListener implements View.OnTouchListener {

	final GjscJYBuyOrSell buyOrSell;

	VolumeDownTouchListener(GjscJYBuyOrSell b) { buyOrSell = b; }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns true while volumeEdit is disabled, so the touch is consumed and has no effect.
		if (!buyOrSell.volumeEdit.isEnabled()) {
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			buyOrSell.volumeEdit.requestFocus();
			buyOrSell.decreaseVolume();
		}
		return true;
	}
}
