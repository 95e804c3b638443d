/*
 * Records which half of the title text a touch lands on, so that the click that follows can step
 * forward or back.
 */
package com.zalravel.android.simple.page;

import android.view.MotionEvent;
import android.view.View;

class NavTouchListener implements View.OnTouchListener {
	final StockNavPage page;

	NavTouchListener(StockNavPage page) {
		this.page=page;
	}

	public boolean onTouch(View v, MotionEvent event) {
		boolean enable = page.prevButton != null
				&& page.prevButton.getVisibility() == View.VISIBLE;
		if (enable) {
			int x = (int) event.getX();
			// With a width of 300, any x of 150 or more counts as right; returning false lets the
			// click still reach NavClickListener.
			page.clickOnRight = x >= page.titleText.getWidth() / 2;
		}
		return false;
	}
}
