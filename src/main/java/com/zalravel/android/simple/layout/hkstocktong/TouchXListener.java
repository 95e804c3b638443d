/*
 * Saves each touch's x position on the MarketOverviewPage for GroupClickListener2. It returns
 * false, so the list's normal touch handling continues.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.view.MotionEvent;
import android.view.View;

class TouchXListener implements View.OnTouchListener {
	final MarketOverviewPage mp;
	
	TouchXListener(MarketOverviewPage mp) {
		super();
		this.mp = mp;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		mp.touchX = (int) event.getX();
		return false;
	}
}
