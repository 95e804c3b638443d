/*
 * Touch listener that passes the owner's current horizontal scroll to syncScroll on every touch
 * event, and returns false so the view still handles the event itself.
 */
package com.zalravel.android.simple.tool.table;

import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener implements View.OnTouchListener {

	final SyncScrollView owner;

	ScrollTouchListener(SyncScrollView owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		final int scrollX = owner.getScrollX();
		owner.syncScroll(scrollX, 0);
		return false;
	}
}
