/*
 * Records which half of the title center a touch lands in, but only while the right arrow is
 * visible.
 */
package com.zalravel.android.simple.layout.web;

import android.view.MotionEvent;
import android.view.View;

class PageSideTouchListener implements View.OnTouchListener {
	final TitleLayout owner;

	PageSideTouchListener(TitleLayout owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (owner.rightArrowButton != null
				&& owner.rightArrowButton.getVisibility() == View.VISIBLE) {
			int ex = (int) event.getX();
			// E.g. width 300: x 150 gives true, x 149 false.
			owner.titleChanged = ex >= owner.centerLayout.getWidth() / 2;
		}
		return false;
	}
}
